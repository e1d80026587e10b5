/*
 * Base for the app's list rows. Each subclass overrides the updateView variant its adapter calls
 * and may keep a click listener through setOnClickListener. getHolder turns a view type from 0 to
 * 8 into the matching subclass, using that subclass's static CreateHolder factory with the
 * parent's context.
 */
package com.melsaro.zefix.ui.me.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class Zefix_BaseHolder<T, V> extends RecyclerView.ViewHolder {

    /**
     * View type codes that getHolder understands; type 1 produces the ad holder and is the same
     * type addAd gives its placeholders.
     */
    public static final int HOLDER_TYPE0 = 0;
    public static final int HOLDER_TYPE1 = 1;
    public static final int HOLDER_TYPE2 = 2;
    public static final int HOLDER_TYPE3 = 3;
    public static final int HOLDER_TYPE4 = 4;
    public static final int HOLDER_TYPE5 = 5;
    public static final int HOLDER_TYPE6 = 6;
    public static final int HOLDER_TYPE7 = 7;
    public static final int HOLDER_TYPE8 = 8;

    public Zefix_BaseHolder(@NonNull @NotNull View itemView) {
        super(itemView);
    }

    /**
     * The three default updateView variants do nothing, so a subclass that doesn't override the
     * variant its adapter calls leaves its views unbound.
     */
    public void updateView(Object object) {

    }

    public void updateView(Object object, boolean isSelected) {

    }

    public void updateView(Object object, int position) {

    }

    /**
     * By default the listener is dropped and the holder itself is returned, so the call can still
     * be chained.
     */
    public Zefix_BaseHolder setOnClickListener(View.OnClickListener listener) {

        return this;
    }

    /**
     * Returns null for any view type outside 0 to 8, so callers must pass only the codes above.
     */
    public static Zefix_BaseHolder getHolder(ViewGroup parent, int viewType) {
        Zefix_BaseHolder mViewHolder = null;
        switch (viewType) {
            case HOLDER_TYPE0:
                mViewHolder = Zefix_MoviesItemHolder.CreateHolder(parent.getContext(), parent);
                break;
            case HOLDER_TYPE1:
                mViewHolder = Zefix_MrecAdHolder.CreateHolder(parent.getContext(), parent);
                break;
            case HOLDER_TYPE2:
                mViewHolder = Zefix_SearchItemHolder.CreateHolder(parent.getContext(), parent);
                break;
            case HOLDER_TYPE3:
                mViewHolder = Zefix_MoviesInfoHolder.CreateHolder(parent.getContext(), parent);
                break;
            case HOLDER_TYPE4:
                mViewHolder = Zefix_HomeItemHolder.CreateHolder(parent.getContext(), parent);
                break;

            case HOLDER_TYPE5:
                mViewHolder = Zefix_PlayerMenuHolder.CreateHolder(parent.getContext(), parent);
                break;

            case HOLDER_TYPE6:
                mViewHolder = Zefix_EpisodeHolder.CreateHolder(parent.getContext(), parent);
                break;

            case HOLDER_TYPE7:
                mViewHolder = Zefix_HistoryItemHolder.CreateHolder(parent.getContext(), parent);
                break;

            case HOLDER_TYPE8:
                mViewHolder = Zefix_AirPlayItemHolder.CreateHolder(parent.getContext(), parent);
                break;

        }

        return mViewHolder;
    }
}
