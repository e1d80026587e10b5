/*
 * Opens the system storage settings when the detail screen's notice is tapped.
 */
package app.movie.core.ui.detail;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.melsaro.zefix.ui.fragments.DetailFragment;

/**
 * The "check" action of the not-enough-space notice: opens the device's storage settings.
 */
public final class CheckSpaceClickListener implements View.OnClickListener {
    public final DetailFragment fragment;

    public CheckSpaceClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Fragment.startActivity throws if the fragment is no longer attached to an activity.
        fragment.startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
    }
}
