/*
 * Lists downloads that are not yet complete, keeps each row in step with download events, and
 * offers an edit mode for selecting and deleting tasks. onCreate registers the activity with
 * EventBus and with an Aria DownloadReceiver, then asks the view model to load unfinished tasks on
 * a background thread. The LiveData observer rebuilds the adapter's rows from that result. Aria
 * callbacks hand each task's entity to the adapter to update its state or progress, while EventBus
 * events reload the list or refresh row status and URLs on the main thread. freshSpace shows the
 * storage used by downloaded movies and the free space left.
 */
package com.melsaro.zefix.zefix_download.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.common.AbsNormalEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.util.CommonUtil;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.databinding.ActivityDownloadingBinding;
import com.melsaro.zefix.zefix_download.adapter.DownloadingAdapter;
import com.melsaro.zefix.zefix_download.bean.FreshTaskUrlEvent;
import com.melsaro.zefix.zefix_download.bean.FreshUrlEvent;
import com.melsaro.zefix.zefix_download.viewmodel.DownloadingViewModel;

import app.strings.StringDecryptor;
import app.download.placeholder.PlaceholderItem;
import app.download.ui.listener.ConfirmDeleteTask;
import app.download.ui.listener.DownloadingBackClickListener;
import app.download.ui.listener.RefreshSpaceTask;
import app.log2.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadingActivity extends AppCompatActivity implements DownloadingAdapter.SelectionListener {
    /**
     * Backing list handed to the adapter when it is built; rows are then changed only through
     * adapter calls such as clearData and addDownloadEntity.
     */
    private List<AbsEntity> mData = new ArrayList<>();
    private ActivityDownloadingBinding mBinding;
    private DownloadingViewModel viewModel;
    public DownloadingAdapter mAdapter;
    /**
     * Obtained from Aria.download(this) and registered in onCreate; it is also handed to the view
     * model on every reload of unfinished tasks.
     */
    public DownloadReceiver downloadReceiver;

    /**
     * Shows the total size of the movie storage directory and the free storage, upper-cased. Any
     * exception is swallowed, so if the directory-size step fails neither label changes and both
     * keep their earlier text. Called at the end of onCreate and after each completed download.
     */
    public final void freshSpace() {
        try {
            String filePath = AppUtils.formatStorageSize(AppUtils.getDirectorySize(new File(AppUtils.getMovieStorageDir(MovieApplication.getInstance()))));

            mBinding.cacheSizeText.setText(filePath);

            long maxSizeLong = AppUtils.getAvailableStorageBytes();
            String maxSize = CommonUtil.formatFileSize(maxSizeLong).toUpperCase();

            mBinding.availableText.setText(maxSize);
        } catch (Exception e) {
        }

    }

    /**
     * Opens this screen from any Context with a plain explicit Intent and no extras.
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, DownloadingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Runs on the main thread for any posted PlaceholderItem; the event's content is ignored and
     * the whole unfinished-task list is reloaded through the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshList(PlaceholderItem entity) {
        viewModel.getNotCompleteTask(this, downloadReceiver);
    }

    /**
     * Row status and task URL updates from EventBus are passed straight to the adapter on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshStatus(FreshUrlEvent entity) {
        mAdapter.freshStatus(entity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freshTaskUrl(FreshTaskUrlEvent entity) {
        mAdapter.freshTaskUrl(entity);
    }

    @Override
    public void onBackPressed() {
        // openEdit toggles edit mode, so while editing, the first back press leaves edit mode,
        // hides the delete bar and restores the space hint; only a back press outside edit mode
        // closes the screen.
        if (mAdapter != null && mAdapter.isOpenEdit()) {
            mAdapter.openEdit();
            mBinding.selDelLayout.setVisibility(View.GONE);

            mBinding.spaceHint.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(this).get(DownloadingViewModel.class);
        getLifecycle().addObserver(viewModel);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_downloading);

        // Binds Aria download callbacks to this activity; after register(), the
        // @Download-annotated methods below receive task events through
        // DownloadingActivity$$DownloadListenerProxy.
        downloadReceiver = Aria.download(this);

        downloadReceiver.register();

        /**
         * 设置列表的管理者
         */
        mBinding.downloadingList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DownloadingAdapter(this, mData);
        // Makes onSelectedSize receive the adapter's selection count.
        mAdapter.setOnDataChangeListener(this);
        mBinding.downloadingList.setLayoutManager(new LinearLayoutManager(this));
        mBinding.downloadingList.setAdapter(mAdapter);

        // Starts the background load; the result arrives later through notCompleteTaskLiveData,
        // not from this call.
        viewModel.getNotCompleteTask(this, downloadReceiver);

        viewModel.notCompleteTaskLiveData.observe(this, downloadEntityList -> {

            // A null or empty result returns early, so the rows already shown stay in place
            // instead of being cleared.
            if (downloadEntityList == null || downloadEntityList.isEmpty()) {
                return;
            }

            // Clears and then re-adds every entity, with a single notifyDataSetChanged for the
            // whole rebuild.
            mAdapter.clearData();

            for (DownloadEntity entity : downloadEntityList) {
                mAdapter.addDownloadEntity(entity);
            }

            mAdapter.notifyDataSetChanged();
        });

        // Does nothing on an empty list. Because openEdit toggles, the state is read back
        // afterwards to decide whether to show the selection bar and hide the space hint, or the
        // reverse; the select-all label follows isAllSelect.
        mBinding.editText.setOnClickListener(v -> {
            if (mAdapter != null) {
                if (mAdapter.getItemCount() == 0) {
                    return;
                }
                mAdapter.openEdit();
                if (mAdapter.isOpenEdit()) {
                    mBinding.selDelLayout.setVisibility(View.VISIBLE);
                    mBinding.deleteText.setText(StringDecryptor.decrypt(""));

                    mBinding.spaceHint.setVisibility(View.GONE);

                    if (mAdapter.isAllSelect()) {
                        mBinding.selectAllActionText.setText(StringDecryptor.decrypt(""));
                    } else {
                        mBinding.selectAllActionText.setText(StringDecryptor.decrypt(""));
                    }
                } else {
                    mBinding.selDelLayout.setVisibility(View.GONE);

                    mBinding.spaceHint.setVisibility(View.VISIBLE);
                }
            }
        });

        mBinding.selectAllActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    // Toggles between selecting every row and clearing the selection.
                    if (mAdapter.isAllSelect()) {
                        mAdapter.setAllUnSelect();
                    } else {
                        mAdapter.setAllSelect();
                    }
                }
            }
        });

        mBinding.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter != null) {
                    new AlertDialog.Builder(DownloadingActivity.this).setTitle(StringDecryptor.decrypt(""))
                            .setMessage(StringDecryptor.decrypt(""))
                            .setPositiveButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Deletion runs on a new thread; the refresh posted below runs
                                    // on the UI thread about 500 ms later, whether or not that
                                    // thread has finished.
                                    Thread thread = new Thread(new ConfirmDeleteTask(DownloadingActivity.this));

                                    thread.start();

                                    mBinding.deleteText.setText(StringDecryptor.decrypt(""));

                                    mBinding.deleteText.postDelayed(new RefreshSpaceTask(DownloadingActivity.this), 500);
                                }
                            }).create().show();
                }
            }
        });

        mBinding.backImage.setOnClickListener(new DownloadingBackClickListener(this));

        freshSpace();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes this activity from EventBus so it no longer receives events after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Aria callback for a task about to begin. Like the wait, cancel, fail, resume, start and stop
     * handlers, it passes the task's entity to the adapter's updateState; it also prints the file
     * name to standard output.
     */
    @Download.onPre
    public void onPre(DownloadTask task) {
        AbsNormalEntity entity = task.getEntity();

        mAdapter.updateState(entity);

        System.out.println(StringDecryptor.decrypt("") + entity.getFileName());
    }

    @Override
    public void onSelectedSize(int selectedSize) {
        // Rebuilds the delete label with the selected count between two fixed strings, then resets
        // the select-all label from isAllSelect, since a selection change can make every row
        // selected or not.
        mBinding.deleteText.setText(StringDecryptor.decrypt("") + selectedSize + StringDecryptor.decrypt(""));

        if (mAdapter != null) {

            if (mAdapter.isAllSelect()) {
                mBinding.selectAllActionText.setText(StringDecryptor.decrypt(""));
            } else {
                mBinding.selectAllActionText.setText(StringDecryptor.decrypt(""));
            }
        }
    }

    @Download.onWait
    public void onWait(DownloadTask task) {
        AbsNormalEntity entity = task.getEntity();

        mAdapter.updateState(entity);
    }

    @Download.onTaskCancel
    public void taskCancel(DownloadTask task) {
        AbsNormalEntity entity = task.getEntity();

        mAdapter.updateState(entity);

        System.out.println(StringDecryptor.decrypt("") + entity.getFileName());
    }

    @Download.onTaskComplete
    public void taskComplete(DownloadTask task) {
        // Completion goes through the adapter's taskComplete rather than updateState. The storage
        // labels are then refreshed because the finished file changes the directory size.
        mAdapter.taskComplete(task.getEntity());

        freshSpace();
    }

    @Download.onTaskFail
    public void taskFail(DownloadTask task) {
        // Unlike the other handlers here, returns quietly when the task or its entity is null.
        if (task == null || task.getEntity() == null) return;

        AbsNormalEntity entity = task.getEntity();

        mAdapter.updateState(entity);
    }

    @Download.onTaskResume
    public void taskResume(DownloadTask task) {
        mAdapter.updateState(task.getEntity());
    }

    @Download.onTaskRunning
    public void taskRunning(DownloadTask task) {
        // Progress events update the row through setProgress instead of updateState.
        mAdapter.setProgress(task.getEntity());
    }

    @Download.onTaskStart
    public void taskStart(DownloadTask task) {
        AbsNormalEntity entity = task.getEntity();

        mAdapter.updateState(entity);
    }

    @Download.onTaskStop
    public void taskStop(DownloadTask task) {
        AbsNormalEntity entity = task.getEntity();

        mAdapter.updateState(entity);
    }
}
