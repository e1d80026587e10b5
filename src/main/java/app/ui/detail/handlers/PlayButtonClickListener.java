/*
 * Click listener that plays the fragment's current item by passing its own cytenix field to
 * DetailFragment.play.
 */
package app.ui.detail.handlers;

import android.view.View;

import com.melsaro.zefix.ui.fragments.DetailFragment;

public final class PlayButtonClickListener implements View.OnClickListener {
    public final DetailFragment fragment;

    public PlayButtonClickListener(DetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The item is read when the click happens, so it is whatever cytenix holds at that moment.
        fragment.play(fragment.cytenix);
    }
}
