/*
 * Binds one episode row: it shows the episode title, picks a download-state icon and colours the
 * title by selection. The download status comes from the hosting detail activity's currently
 * selected show and season plus the episode's id, so the item view's context must be a
 * Zefix_Tv_DetailActivity. CreateHolder inflates the row, the constructor caches its views, and
 * updateView fills them for each item.
 */
package com.melsaro.zefix.ui.me.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.me.Zefix_Tv_DetailActivity;
import com.melsaro.zefix.ui.me.holder.Zefix_BaseHolder;
import com.melsaro.zefix.ui.me.model.My_PlayerEpsListModel;

import app.log.LogFormatter;
import app.log2.AppUtils;

public class EpisodePlayerHolderZefix<T, V> extends Zefix_BaseHolder {
    private TextView mTitle;
    private ImageView mState;
    private Context mContext;

    public EpisodePlayerHolderZefix(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mTitle = itemView.findViewById(R.id.tv_title);
        mState = itemView.findViewById(R.id.downloadState);
    }

    public static EpisodePlayerHolderZefix CreateHolder(Context mContext, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller is left
        // to add the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_epslist, parent, false);
        return new EpisodePlayerHolderZefix(view);
    }

    /**
     * GONE removes the icon from the row layout entirely instead of leaving blank space.
     */
    public void setShowDownload(boolean isShowDownload){
        if(isShowDownload){
            mState.setVisibility(View.VISIBLE);
        }
        else{
            mState.setVisibility(View.GONE);
        }
    }


    @Override
    public void updateView(Object item, boolean isSelected) {
        My_PlayerEpsListModel data = (My_PlayerEpsListModel) item;
        mTitle.setText(LogFormatter.newBuilderFromString("").append(data.getTitle()).toString());
        // The status lookup keys on show id, season id and the episode id converted to a string;
        // the casts throw ClassCastException if the context is any other activity.
        int state = AppUtils.getDownloadStatus(((Zefix_Tv_DetailActivity)itemView.getContext()).getCurrentSelectTvId(),((Zefix_Tv_DetailActivity)itemView.getContext()).getCurrentSelectTvSeasonId(),data.getId()+"");
        switch (state)
        {
            case 1:
                //下载中
                mState.setImageDrawable(mState.getContext().getDrawable(R.drawable.ic_download_state_ing));  break;
            case 2:
                //已经下载完成
                mState.setImageDrawable(mState.getContext().getDrawable(R.drawable.ic_download_state_ok));  break;
            // Status 0 and any value other than 1 or 2 fall back to the plain download icon.
            case 0:
            default:
                mState.setImageDrawable(mState.getContext().getDrawable(R.drawable.ic_download));              break;
        }
        // Both branches set a colour, so no colour from an earlier binding stays on this view.
        if (isSelected) {
            mTitle.setTextColor((mContext.getResources().getColor(R.color.orange_grey)));
        } else {
            mTitle.setTextColor((mContext.getResources().getColor(com.hd.movies.vidman.movcy.R.color.white)));
        }
    }
}
