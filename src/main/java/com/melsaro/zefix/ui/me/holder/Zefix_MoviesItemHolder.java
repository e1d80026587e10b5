/*
 * Shows one related title as a cover image and a name, and opens its detail screen when either is
 * tapped. The constructor wires the image and the title to forward clicks to the listener field,
 * which stays null until updateView builds one for the bound RelatedDataModel, so clicks before
 * binding do nothing. Each click logs an analytics event with the title's id and name, then opens
 * the detail activity for that id.
 */
package com.melsaro.zefix.ui.me.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melsaro.zefix.ui.me.Zefix_DetailActivity;
import com.melsaro.zefix.ui.me.model.RelatedDataModel;

import app.download.notify.AnalyticsTracker;
import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.util.HashMap;

import brameno.library.widget.MyTextView;

public class Zefix_MoviesItemHolder<T, V> extends Zefix_BaseHolder {
    private SimpleDraweeView mImage;
    private MyTextView mTV, mFlRate;
    private MyTextView mRate;
    private View.OnClickListener listener;

    public Zefix_MoviesItemHolder(View itemView) {
        super(itemView);
        mTV = itemView.findViewById(R.id.title);
        mImage = itemView.findViewById(com.facebook.R.id.image);
        mRate = itemView.findViewById(com.hd.movies.vidman.movcy.R.id.rate);
        // mRate and mFlRate look up the same view id, so both fields refer to one view.
        mFlRate = itemView.findViewById(com.hd.movies.vidman.movcy.R.id.rate);
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a bind has set the listener.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        mTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
    public static Zefix_MoviesItemHolder CreateHolder(Context context, ViewGroup parent) {
        // Reuses the search item layout, which provides the title, image and rate views.
        View itemView = LayoutInflater.from(context).inflate(com.hd.movies.vidman.movcy.R.layout.layout_item_mysearch, parent, false);
        return new Zefix_MoviesItemHolder(itemView);
    }

    @Override
    public void updateView(Object item) {
        RelatedDataModel data = (RelatedDataModel) item;
        this.mTV.setText(data.getTitle());
        this.mImage.setImageURI(data.getCover());
        // The listener captures this bind's data, and rebinding replaces it, so a recycled row
        // always opens the item it currently shows.
        this.listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                // Event values are turned into strings by appending them to an empty builder.
                params.put(StringDecryptor.decrypt(""), LogFormatter.newBuilderFromString("").append(data.getId()).toString());
                params.put(StringDecryptor.decrypt(""), LogFormatter.newBuilderFromString("").append(data.getTitle()).toString());
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyG, params);
                Zefix_DetailActivity.open(itemView.getContext(), data.getId());

            }
        };
        // Related items never show a rating, so the rate view is hidden on every bind.
        mFlRate.setVisibility(View.GONE);

    }
}
