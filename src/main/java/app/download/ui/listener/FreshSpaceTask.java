package app.download.ui.listener;

import com.melsaro.zefix.zefix_download.ui.DownloadVideoActivity;

public final class FreshSpaceTask implements Runnable {
    public final DownloadVideoActivity.RefreshCallback.VideoSpaceRefresher owner;

    @Override
    public final void run() {
        owner.parent.activity.freshSpace();
    }

    public FreshSpaceTask(DownloadVideoActivity.RefreshCallback.VideoSpaceRefresher owner) {
        this.owner = owner;
    }
}
