/*
 * Grid item for a Filter_minfo showing its title, cover, rating and hot marker. Taps on the image
 * or the title go through the listener field. updateView replaces that field on every bind with a
 * handler that logs an analytics event and then opens the TV or movie detail screen.
 * setOnClickListener is not overridden, so a listener passed in from outside is dropped by the
 * base class.
 */
package com.melsaro.zefix.ui.me.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melsaro.zefix.ui.me.Zefix_DetailActivity;
import com.melsaro.zefix.ui.me.Zefix_Tv_DetailActivity;
import com.melsaro.zefix.ui.me.model.Filter_minfo;

import app.download.notify.AnalyticsTracker;
import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.util.HashMap;

import brameno.library.widget.MyTextView;

public class Zefix_HomeItemHolder<T, V> extends Zefix_BaseHolder {

    private View.OnClickListener listener;
    private MyTextView mTV;
    private MyTextView mRate;
    private MyTextView mFlRate;
    private ImageView mHot;
    private SimpleDraweeView mImage;

    public Zefix_HomeItemHolder(View itemView) {
        super(itemView);

        mTV = (MyTextView) itemView.findViewById(R.id.title);
        mImage = (SimpleDraweeView) itemView.findViewById(com.facebook.R.id.image);
        mRate = (MyTextView) itemView.findViewById(com.hd.movies.vidman.movcy.R.id.rate);
        // mRate and mFlRate look up the same id, so the text and the visibility changes below act
        // on one view.
        mFlRate = (MyTextView) itemView.findViewById(com.hd.movies.vidman.movcy.R.id.rate);
        mHot = (ImageView)  itemView.findViewById(com.hd.movies.vidman.movcy.R.id.hot);

        // Both click handlers read the listener field when clicked, so they use whatever the
        // latest updateView installed; before the first bind a click does nothing.
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClick(v);
                }
            }
        });

        mTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClick(v);
                }
            }
        });
    }

    public static Zefix_HomeItemHolder CreateHolder(Context context, ViewGroup parent) {
        View convertView = LayoutInflater.from(context).
                inflate(com.hd.movies.vidman.movcy.R.layout.layout_item_mysearch, parent, false);
        Zefix_HomeItemHolder holder = new Zefix_HomeItemHolder<>(convertView);

        return holder;
    }

    @Override
    public void updateView(Object object) {
        final Filter_minfo mHistoryModel = (Filter_minfo) object;

        mTV.setText(mHistoryModel.getTitle());
        mImage.setImageURI(mHistoryModel.getCover());
        // A new handler per bind captures the bound model, so a recycled holder opens the item it
        // is showing now.
        listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the item's id and title as strings.
                HashMap<String,String> map = new HashMap<>();
                map.put(StringDecryptor.decrypt(""), LogFormatter.newBuilderFromString("").append(mHistoryModel.getId()).toString());
                map.put(StringDecryptor.decrypt(""), LogFormatter.newBuilderFromString("").append(mHistoryModel.getTitle()).toString());
                AnalyticsTracker.logEvent(AnalyticsTracker.analyticsKeyD,map);
                // The m_type value decides the screen: one fixed value opens the TV detail screen
                // and anything else opens the movie detail screen.
                if (mHistoryModel.getM_type().equals(StringDecryptor.decrypt(""))) {
                    Zefix_Tv_DetailActivity.open(itemView.getContext(),mHistoryModel.getId());
                } else {
                    Zefix_DetailActivity.open(itemView.getContext(),mHistoryModel.getId());
                }
            }
        };
        // The rating badge is shown only for a non-empty rate and hidden otherwise, so a recycled
        // row never shows a stale rating.
        if (mHistoryModel.getRate().length()>0) {
            mFlRate.setVisibility(View.VISIBLE);
            mRate.setText(mHistoryModel.getRate());
        } else {
            mFlRate.setVisibility(View.GONE);
        }

        // The hot icon is shown only when the flag equals a fixed value, and hidden otherwise for
        // the same recycling reason.
        if (mHistoryModel.getFlag().equals(StringDecryptor.decrypt(""))) {
            mHot.setVisibility(View.VISIBLE);
        } else {
            mHot.setVisibility(View.GONE);
        }
    }
}
