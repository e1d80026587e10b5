/*
 * Click listener that sends any click on its view to DownloadVideoActivity.onBackPressed, so it
 * acts the same as the system back button.
 */
package app.download.ui.listener;

import android.view.View;

import com.melsaro.zefix.zefix_download.ui.DownloadVideoActivity;

public final class VideoBackClickListener implements View.OnClickListener {
    public final DownloadVideoActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public VideoBackClickListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }
}
