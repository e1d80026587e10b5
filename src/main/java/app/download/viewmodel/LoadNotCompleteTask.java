/*
 * Runnable that fetches all unfinished download entities from the Aria receiver and publishes the
 * list on the view model's LiveData. It uses postValue, which may be called from a background
 * thread, and observers receive the list on the main thread.
 */
package app.download.viewmodel;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.melsaro.zefix.zefix_download.viewmodel.DownloadingViewModel;

import java.util.List;

public final class LoadNotCompleteTask implements Runnable {
    public final DownloadingViewModel viewModel;
    public final DownloadReceiver receiver;

    @Override
    public final void run() {
            List<DownloadEntity> allNotCompleteTask = receiver.getAllNotCompleteTask();
            viewModel.notCompleteTaskLiveData.postValue(allNotCompleteTask);
    }

    public LoadNotCompleteTask(DownloadingViewModel viewModel, DownloadReceiver receiver) {
        this.viewModel = viewModel;
        this.receiver = receiver;
    }
}
