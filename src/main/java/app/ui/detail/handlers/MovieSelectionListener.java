/*
 * Click listener that holds a DetailFragment; its onClick body is empty, so clicks on the attached
 * view do nothing.
 */
package app.ui.detail.handlers;

import android.view.View;

import com.melsaro.zefix.ui.fragments.DetailFragment;

public final class MovieSelectionListener implements View.OnClickListener {
    public final DetailFragment fragment;

    public MovieSelectionListener(DetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
    }
}
