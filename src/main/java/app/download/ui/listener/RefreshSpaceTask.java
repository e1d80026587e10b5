/*
 * Runnable that calls freshSpace on the DownloadingActivity, so the refresh can be posted as a
 * task.
 */
package app.download.ui.listener;

import com.melsaro.zefix.zefix_download.ui.DownloadingActivity;

public final class RefreshSpaceTask implements Runnable {
    public final DownloadingActivity activity;

    @Override
    public final void run() {
        activity.freshSpace();
    }

    public RefreshSpaceTask(DownloadingActivity activity) {
        this.activity = activity;
    }
}
