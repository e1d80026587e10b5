package app.download.ui.listener;

import com.arialyy.aria.core.common.AbsEntity;
import com.melsaro.zefix.zefix_download.ui.DownloadingActivity;

import app.download.event.DeleteEvent;

import x.e.a.c;

public final class ConfirmDeleteTask implements Runnable {
    public final DownloadingActivity.DeleteClickListener.DeleteDialogListener owner;

    @Override
    public final void run() {
            for (AbsEntity entity : owner.parent.activity.mAdapter.getSelectData()) {
                owner.parent.activity.downloadReceiver.load(entity.getId()).stop();
                owner.parent.activity.downloadReceiver.load(entity.getId()).cancel(true);
            }
            DeleteEvent event = new DeleteEvent();
            c.b().f(event);
    }

    public ConfirmDeleteTask(DownloadingActivity.DeleteClickListener.DeleteDialogListener owner) {
        this.owner = owner;
    }
}
