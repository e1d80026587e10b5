/*
 * Episode row inside Zefix_Tv_DetailActivity that shows the episode title, highlights the selected
 * episode and shows a download-state icon. The icon's tag holds the adapter position only when the
 * episode is neither downloading nor finished. Clicking the icon passes that position to the
 * activity's downloadEpisode. The item view's context must be that activity, because both the
 * click handler and updateView cast to it.
 */
package com.melsaro.zefix.ui.me.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.Zefix_Tv_DetailActivity;
import com.melsaro.zefix.ui.me.model.My_EpsListModel;

import app.log.LogFormatter;
import app.log2.AppUtils;

public class Zefix_EpisodeHolder<T, V> extends Zefix_BaseHolder {

    private Context mContext;
    private TextView mTitle;
    private ImageView mState;

    public Zefix_EpisodeHolder(View itemView) {
        super(itemView);

        mContext = itemView.getContext();
        mTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mState = (ImageView) itemView.findViewById(R.id.downloadState);
        mState.setVisibility(View.VISIBLE);
        // The listener is set once per holder, and per-bind data arrives through the view tag, so
        // a recycled holder acts on the position it is currently showing.
        mState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Zefix_Tv_DetailActivity act = (Zefix_Tv_DetailActivity) itemView.getContext();
                // A null tag marks an episode that is downloading or finished, so the click is
                // ignored.
                if (null == v.getTag()) {
                    return;
                }
                // The tag is the Integer position set in updateView, turned back into an int by
                // way of its string form.
                act.downloadEpisode(Integer.parseInt(v.getTag().toString()), 0);
            }


        });
    }

    public static Zefix_EpisodeHolder CreateHolder(Context context, ViewGroup parent) {
        View convertView = LayoutInflater.from(context).
                inflate(R.layout.layout_item_epslist, parent, false);
        Zefix_EpisodeHolder holder = new Zefix_EpisodeHolder<>(convertView);

        return holder;
    }

    @Override
    public void updateView(Object object, int position) {

        final My_EpsListModel crModel = (My_EpsListModel) object;
        mTitle.setText(LogFormatter.newBuilderFromString("").append(crModel.getTitle()).toString());

        // Selected episodes use the orange-grey colour and all others white; both branches set a
        // colour, so a recycled row never keeps the old one.
        if (crModel.getIsSelected()) {
            mTitle.setTextColor(mContext.getResources().getColor(R.color.orange_grey));
        } else {
            mTitle.setTextColor(mContext.getResources().getColor(com.hd.movies.vidman.movcy.R.color.white));
        }

        Zefix_Tv_DetailActivity act = (Zefix_Tv_DetailActivity) itemView.getContext();
        // Download status is looked up by the activity's current show and season ids plus this
        // episode's id as a string.
        int dList = AppUtils.getDownloadStatus(act.getCurrentSelectTvId(), act.getCurrentSelectTvSeasonId(), crModel.getId() + "");
        switch (dList) {
            case 1://downloading
                mState.setTag(null);
                mState.setImageDrawable(mState.getContext().getDrawable(R.drawable.ic_download_state_ing));
                break;
            // Status 2 shows the completed icon and, like status 1, clears the tag so the icon
            // can't start a new download.
            case 2:
                mState.setTag(null);
                mState.setImageDrawable(mState.getContext().getDrawable(R.drawable.ic_download_state_ok));
                break;
            // Any other status shows the download icon and stores the position that the click
            // handler reads.
            default:
                mState.setTag(position);
                mState.setImageDrawable(mState.getContext().getDrawable(R.drawable.ic_download));
                break;
        }
    }
}
