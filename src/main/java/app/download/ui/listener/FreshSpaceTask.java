/*
 * Runnable that calls freshSpace on the DownloadVideoActivity, so the refresh can be posted as a
 * task.
 */
package app.download.ui.listener;

import com.melsaro.zefix.zefix_download.ui.DownloadVideoActivity;

public final class FreshSpaceTask implements Runnable {
    public final DownloadVideoActivity activity;

    @Override
    public final void run() {
        activity.freshSpace();
    }

    public FreshSpaceTask(DownloadVideoActivity activity) {
        this.activity = activity;
    }
}
