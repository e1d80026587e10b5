/*
 * Binds a title's detail header (name, description, rating, cast, and the share and download
 * buttons) into an inflated item view. The constructor looks up each child view once and wires
 * both buttons to read their data from view tags, so the bind methods only need to store the
 * current title or model in those tags. updateView binds a My_DetailModel for a movie, while
 * updateTvShowView binds a TvDetailModel, hides empty sections and removes the download button. A
 * holder is made through CreateHolder and then bound with one of the two methods.
 */
package com.melsaro.zefix.ui.me.holder;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.Zefix_DetailActivity;
import com.melsaro.zefix.ui.me.model.My_DetailModel;
import com.melsaro.zefix.ui.me.model.TvDetailModel;

import app.log.LogFormatter;
import app.log2.AppUtils;
import app.strings.StringDecryptor;

public class Zefix_MoviesInfoHolder<T,V> extends Zefix_BaseHolder {
    private TextView mTvTitle;
    private TextView mTvRate;
    private RatingBar mRbRate;
    private TextView mTvStars;
    private LinearLayout mLlRate;
    private ImageView mShareBtn;
    private ImageView mDownloadBtn;
    private TextView mTvDescription;

    public Zefix_MoviesInfoHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvRate = itemView.findViewById(R.id.tv_rate);
        mRbRate = itemView.findViewById(R.id.ratingBar);
        mTvStars = itemView.findViewById(R.id.tv_stars);
        mLlRate = itemView.findViewById(R.id.ll_Rate);
        mShareBtn = itemView.findViewById(R.id.shareBtn);
        mDownloadBtn = itemView.findViewById(R.id.downloadBtn);

        // The share handler reads the text to share from the button's tag, so a bind method must
        // have set that tag before the first click; both bind methods store the title there.
        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareFormattedText(v.getContext(), v.getTag().toString());
            }
        });
        // The download handler casts the tag to My_DetailModel, which only updateView stores;
        // updateTvShowView hides this button instead of tagging it.
        mDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Zefix_DetailActivity.downloadVideo((My_DetailModel) v.getTag());
            }
        });
        mTvDescription = itemView.findViewById(R.id.tv_description);
        // Lets a long description scroll inside its own TextView instead of being cut off at the
        // view's height.
        mTvDescription.setMovementMethod(ScrollingMovementMethod.getInstance());

    }
    /**
     * Inflates with attachToRoot false so the parent is used only for layout params, leaving the
     * list to attach the view itself.
     */
    public static Zefix_MoviesInfoHolder CreateHolder(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_moviesinfo,parent,false);
        return new Zefix_MoviesInfoHolder(itemView);
    }

    @Override
    public void updateView(Object item) {
        My_DetailModel data = (My_DetailModel) item;
        this.mTvTitle.setText(data.getTitle());
        this.mTvDescription.setText(data.getDescription());
        // The rate string is parsed and halved for the star bar, so "7.4" gives 3.7 stars; a null
        // or empty rate hides the whole rating row.
        if(data.getRate()!=null && data.getRate().length()!=0) {
            this.mTvRate.setText(data.getRate());
            this.mRbRate.setRating(Float.valueOf(data.getRate())/2);
        } else {
            mLlRate.setVisibility(View.GONE);
        }
        this.mTvStars.setText(data.getStars());
        // The download tag holds the whole model so the click handler can pass it straight to
        // downloadVideo.
        mShareBtn.setTag(data.getTitle());
        mDownloadBtn.setTag(data);
    }
    public void updateTvShowView(Object item) {
        TvDetailModel data = (TvDetailModel) item;
        this.mTvTitle.setText(data.getTitle());
        // A null or empty description hides the text view rather than leaving a blank gap.
        if(data.getDescription() != null && !data.getDescription().isEmpty()) {
            mTvDescription.setVisibility(View.VISIBLE);
            this.mTvDescription.setText(data.getDescription());
        } else {
            mTvDescription.setVisibility(View.GONE);
        }
        if (data.getRate() != null && data.getRate().length() != 0) {
            // The row is made visible again explicitly because a reused view may have been hidden
            // by an earlier bind.
            mLlRate.setVisibility(View.VISIBLE);
            this.mTvRate.setText(data.getRate());
            this.mRbRate.setRating(Float.valueOf(data.getRate()) / 2);
        } else {
            mLlRate.setVisibility(View.GONE);
        }
        // Builds the cast line by appending each star name followed by a fixed decrypted suffix,
        // so the result ends with one suffix; a null cast list leaves it empty.
        String stars = "";
        if (data.getCasts()!=null) {
            for (int i = 0; i < data.getCasts().size(); i++) {
                stars = LogFormatter.newBuilderFromString(stars).append(data.getCasts().get(i).getStar_name()).append(StringDecryptor.decrypt("ZA==")).toString();
            }
        }
        // An empty cast line, from no list or an empty one, hides the stars view.
        if (stars.isEmpty()) {
            mTvStars.setVisibility(View.GONE);
        } else {
            mTvStars.setVisibility(View.VISIBLE);
            this.mTvStars.setText(stars);
        }
        mShareBtn.setTag(data.getTitle());
        // TV shows get no download action, so only the share tag is set and the button is hidden.
        mDownloadBtn.setVisibility(View.GONE);

    }
}
