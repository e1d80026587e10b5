/*
 * Holds the unfinished download entities as LiveData for DownloadingActivity and loads them off
 * the main thread. Each getNotCompleteTask call starts a new thread that runs LoadNotCompleteTask
 * with this view model and the given receiver.
 */
package com.melsaro.zefix.zefix_download.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.melsaro.zefix.zefix_download.base.BaseViewModel;

import app.download.viewmodel.LoadNotCompleteTask;

import java.util.List;

public class DownloadingViewModel extends BaseViewModel {
    public final MutableLiveData<List<DownloadEntity>> notCompleteTaskLiveData = new MutableLiveData<>();

    public void getNotCompleteTask(Context context, DownloadReceiver downloadReceiver) {
        Thread thread = new Thread(new LoadNotCompleteTask(this, downloadReceiver));

        thread.start();

    }
}
