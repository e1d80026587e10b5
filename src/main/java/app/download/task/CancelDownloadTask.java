/*
 * Runnable that cancels, with cancel(true), the Aria download whose id matches the held entity.
 * The adapter only supplies the Context that Aria needs to find the task.
 */
package app.download.task;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.melsaro.zefix.zefix_download.adapter.DownloadedAdapter;

public final class CancelDownloadTask implements Runnable {
    public final DownloadedAdapter adapter;
    public final AbsEntity entity;

    @Override
    public final void run() {
        Aria.download(adapter.getContext()).load(entity.getId()).cancel(true);
    }

    public CancelDownloadTask(DownloadedAdapter adapter, AbsEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }
}
