/*
 * For each entity selected in the activity's adapter, stops and then cancels its download through
 * the activity's receiver. It then posts one DeleteEvent on the default EventBus, so subscribers
 * hear about it only after every selected task has been handled.
 */
package app.download.ui.listener;

import com.arialyy.aria.core.common.AbsEntity;
import com.melsaro.zefix.zefix_download.ui.DownloadingActivity;

import app.download.event.DeleteEvent;

import org.greenrobot.eventbus.EventBus;

public final class ConfirmDeleteTask implements Runnable {
    public final DownloadingActivity activity;

    @Override
    public final void run() {
            for (AbsEntity entity : activity.mAdapter.getSelectData()) {
                activity.downloadReceiver.load(entity.getId()).stop();
                activity.downloadReceiver.load(entity.getId()).cancel(true);
            }
            DeleteEvent event = new DeleteEvent();
            EventBus.getDefault().post(event);
    }

    public ConfirmDeleteTask(DownloadingActivity activity) {
        this.activity = activity;
    }
}
