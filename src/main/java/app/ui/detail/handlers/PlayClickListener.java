/*
 * Sends a play-button click to DetailFragment.play, using the cytenix item the fragment holds when
 * the click happens.
 */
package app.ui.detail.handlers;

import android.view.View;

import com.melsaro.zefix.ui.fragments.DetailFragment;

/**
 * Click listener for play button
 */
public final class PlayClickListener implements View.OnClickListener {
    public final DetailFragment fragment;

    public PlayClickListener(DetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // This is the same call the other two play listeners make, so all three start the same
        // item.
        fragment.play(fragment.cytenix);
    }
}
