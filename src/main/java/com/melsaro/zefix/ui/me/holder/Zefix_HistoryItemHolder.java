/*
 * Watch-history row showing the title with season and episode names, a cover image, the watched
 * percentage and a selection radio button. Edit mode is read from the static
 * Zefix_HistoryActivity.isEdit. In edit mode, taps toggle the model's selected flag and tell the
 * listener given to setOnClickListener. Otherwise a tap opens the TV or movie detail screen at the
 * saved position.
 */
package com.melsaro.zefix.ui.me.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melsaro.zefix.ui.me.Zefix_DetailActivity;
import com.melsaro.zefix.ui.me.Zefix_HistoryActivity;
import com.melsaro.zefix.ui.me.Zefix_Tv_DetailActivity;
import com.melsaro.zefix.ui.me.model.My_HistoryModel;

import brameno.library.widget.MyRadioButton;
import brameno.library.widget.MyTextView;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public class Zefix_HistoryItemHolder<T, V> extends Zefix_BaseHolder {

    private View.OnClickListener listener;
    private MyTextView mTV;
    private SimpleDraweeView mImage;
    private MyRadioButton mRadio;
    private TextView mWatch;

    public Zefix_HistoryItemHolder(View itemView) {
        super(itemView);

        mTV = (MyTextView) itemView.findViewById(R.id.title);
        mImage = (SimpleDraweeView) itemView.findViewById(com.facebook.R.id.image);
        mRadio = itemView.findViewById(com.hd.movies.vidman.movcy.R.id.radioBtn);
        mWatch = itemView.findViewById(com.hd.movies.vidman.movcy.R.id.watch_tv);
    }

    public static Zefix_HistoryItemHolder CreateHolder(Context context, ViewGroup parent) {
        View convertView = LayoutInflater.from(context).
                inflate(com.hd.movies.vidman.movcy.R.layout.layout_item_myhistory, parent, false);
        Zefix_HistoryItemHolder holder = new Zefix_HistoryItemHolder<>(convertView);

        return holder;
    }

    /**
     * Forwards the click only when a listener has been set.
     */
    private void onItemClick(View view) {
        if (null != listener)
            listener.onClick(view);
    }

    @Override
    public Zefix_BaseHolder setOnClickListener(View.OnClickListener listener) {

        this.listener = listener;

        return this;
    }

    @Override
    public void updateView(Object object) {


        final My_HistoryModel mHistoryModel = (My_HistoryModel) object;

        // Edit mode is checked at bind time, so switching it takes effect only on rows that are
        // bound again.
        if (Zefix_HistoryActivity.isEdit) {
            mRadio.setVisibility(View.VISIBLE);
        } else {
            mRadio.setVisibility(View.GONE);
        }
        mRadio.setChecked(mHistoryModel.getSelected());
        // Listeners are set again on every bind and capture this item's model, so a recycled row
        // never toggles the item it showed before.
        mRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The model is flipped first and the radio copies it, keeping view and model in
                // step before the listener is told.
                mHistoryModel.setSelected(!mHistoryModel.getSelected());
                mRadio.setChecked(mHistoryModel.getSelected());
                onItemClick(v);
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Zefix_HistoryActivity.isEdit) {
                    mHistoryModel.setSelected(!mHistoryModel.getSelected());
                    mRadio.setChecked(mHistoryModel.getSelected());
                    onItemClick(v);
                    return;
                }
                // TV entries also pass season and episode ids so the detail screen can go back to
                // that episode; movies pass only id and position.
                if (mHistoryModel.getM_TT_Type() == 1) {//TV
                    Zefix_Tv_DetailActivity.open( itemView.getContext(),mHistoryModel.getId(),mHistoryModel.getPosition(),mHistoryModel.getSeason_id(),mHistoryModel.getEpisode_id());
                } else {
                    Zefix_DetailActivity.open( itemView.getContext(), mHistoryModel.getId(), mHistoryModel.getPosition());
                }

            }
        });
        // Season and episode names are each added through LogFormatter only when non-empty, and
        // the result goes straight after the item name.
        String info = "";
        if (!mHistoryModel.getSeason_name().isEmpty()) {
            info = LogFormatter.newBuilderConcat(info,"\n").append( mHistoryModel.getSeason_name()).toString();
        }
        if (!mHistoryModel.getEpisode_name().isEmpty()) {
            info = LogFormatter.newBuilderConcat(info,"\n").append(  mHistoryModel.getEpisode_name()).toString();
        }
        mTV.setText(mHistoryModel.getName()+info);
        mImage.setImageURI(mHistoryModel.getCover());

        // Watched percentage: position in seconds, duration in milliseconds
        int duration = 0;
        if (mHistoryModel.getDuration()>0) {
            // Duration is divided by 1000 to match the seconds of the position. For example,
            // position 600 and duration 1,200,000 give 100 * 600 / 1200 = 50.
            duration = (int) (100 * (mHistoryModel.getPosition())/(mHistoryModel.getDuration()/1000));
        }
        // Under one percent, including the case where duration is zero, a fixed text is shown;
        // otherwise the number is placed between two fixed texts.
        if (duration < 1) {
            mWatch.setText(StringDecryptor.decrypt(""));
        } else {
            mWatch.setText(StringDecryptor.decrypt("") + duration + StringDecryptor.decrypt(""));
        }
    }
}
