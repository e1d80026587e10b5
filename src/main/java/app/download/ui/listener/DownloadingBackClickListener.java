/*
 * Click listener that sends any click on its view to DownloadingActivity.onBackPressed, so it acts
 * the same as the system back button.
 */
package app.download.ui.listener;

import android.view.View;

import com.melsaro.zefix.zefix_download.ui.DownloadingActivity;

public final class DownloadingBackClickListener implements View.OnClickListener {
    public final DownloadingActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public DownloadingBackClickListener(DownloadingActivity activity) {
        this.activity = activity;
    }
}
