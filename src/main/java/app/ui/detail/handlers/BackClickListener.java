/*
 * Click listener that turns a view click into the host activity's back handling, as if the back
 * key had been pressed.
 */
package app.ui.detail.handlers;

import android.view.View;

import com.melsaro.zefix.ui.fragments.DetailFragment;

public final class BackClickListener implements View.OnClickListener {
    public final DetailFragment fragment;

    public BackClickListener(DetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // getActivity() is null while the fragment is detached, so this relies on clicks arriving
        // only while it is attached.
        fragment.getActivity().onBackPressed();
    }
}
