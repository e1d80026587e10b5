package app.download.ui.listener;

import com.melsaro.zefix.zefix_download.ui.DownloadingActivity;

public final class RefreshSpaceTask implements Runnable {
    public final DownloadingActivity.DeleteClickListener.DeleteDialogListener owner;

    @Override
    public final void run() {
        owner.parent.activity.freshSpace();
    }

    public RefreshSpaceTask(DownloadingActivity.DeleteClickListener.DeleteDialogListener owner) {
        this.owner = owner;
    }
}
