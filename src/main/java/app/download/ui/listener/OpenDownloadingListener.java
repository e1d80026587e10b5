/*
 * Click listener that opens DownloadingActivity through its static start helper and passes the
 * video activity as the launching context.
 */
package app.download.ui.listener;

import android.view.View;

import com.melsaro.zefix.zefix_download.ui.DownloadVideoActivity;
import com.melsaro.zefix.zefix_download.ui.DownloadingActivity;

public final class OpenDownloadingListener implements View.OnClickListener {
    public final DownloadVideoActivity activity;

    @Override
    public final void onClick(View view) {
        DownloadingActivity.start(activity);
    }

    public OpenDownloadingListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }
}
