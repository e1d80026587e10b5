/*
 * Click listener that opens the download screen through DownloadActivity.start, using the detail
 * fragment's context.
 */
package app.ui.detail.handlers;

import android.view.View;

import com.melsaro.zefix.ui.activities.DownloadActivity;
import com.melsaro.zefix.ui.fragments.DetailFragment;

/**
 * Click listener for download button
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final DetailFragment fragment;

    public DownloadClickListener(DetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // getContext() is null while the fragment is detached, so this relies on clicks arriving
        // only while it is attached.
        DownloadActivity.start(fragment.getContext());
    }
}
