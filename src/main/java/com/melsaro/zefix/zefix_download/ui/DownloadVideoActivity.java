/*
 * Shows the download screen: a list of completed downloads, a card for one unfinished task with
 * the unfinished count, and storage figures. onCreate registers with Aria and EventBus, builds the
 * list and card, and wires the edit, select-all, delete and back controls. Aria callbacks refresh
 * the card through updateState. Completion reloads the list, card and storage figures, and a
 * DeleteEvent refreshes only the card and count. Edit mode lives in DownloadedAdapter, and the
 * activity mirrors it by swapping the delete bar and the cache hint.
 */
package com.melsaro.zefix.zefix_download.ui;


import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.wrapper.ITaskWrapper;
import com.arialyy.aria.util.CommonUtil;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.databinding.ActivityDownloadVideoBinding;
import com.melsaro.zefix.ui.me.Zefix_DownloadPlayerActivity;
import com.melsaro.zefix.zefix_download.adapter.DownloadedAdapter;
import com.melsaro.zefix.zefix_download.adapter.DownloadingAdapter;
import com.melsaro.zefix.zefix_download.bean.MovieTVInfoBean;

import com.bumptech.glide.Glide;
import app.strings.StringDecryptor;
import app.download.cache.MovieInfoCache;
import app.download.event.DeleteEvent;
import app.download.ui.listener.FreshSpaceTask;
import app.download.ui.listener.OpenDownloadingListener;
import app.download.ui.listener.VideoBackClickListener;
import app.log2.AppUtils;
import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载界面
 */
public class DownloadVideoActivity extends AppCompatActivity
    implements DownloadedAdapter.ItemClickListener, DownloadingAdapter.SelectionListener {

  /**
   * Set in onCreate before any method that touches views, so every UI method relies on it being
   * non-null.
   */
  private ActivityDownloadVideoBinding mBinding;


  /**
   * Stays null until loadCompleteTask finds at least one completed task, which is why every
   * handler checks it for null.
   */
  private DownloadedAdapter mDownloadedAdapter;

  /**
   * A negative progress gets fixed text from StringDecryptor instead of a size; zero or more is
   * formatted by Aria, such as 1048576 becoming a megabyte figure.
   */
  private String covertCurrentSize(long currentProgress) {

    if (currentProgress < 0) {
      return StringDecryptor.decrypt("");
    } else {
      return CommonUtil.formatFileSize(currentProgress);
    }
  }

    /**
     * Measures the movie folder and the free storage on a new thread because walking a directory
     * is disk I/O, then posts both texts to the UI thread. Any exception is swallowed, which
     * leaves the old texts. Called from onCreate and after each completion.
     */
    public final void freshSpace() {
      new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            String cacheSize = AppUtils.formatStorageSize(AppUtils.getDirectorySize(
                new File(AppUtils.getMovieStorageDir(MovieApplication.getInstance()))));

            String availableSize = CommonUtil.formatFileSize(AppUtils.getAvailableStorageBytes())
                .toUpperCase();
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                mBinding.cacheSizeText.setText(cacheSize);
                mBinding.availableText.setText(availableSize);
              }
            });
          } catch (Exception e) {
          }
        }
      }).start();
    }

  /**
   * Builds a new adapter from Aria's completed tasks on every call, which drops the old adapter's
   * edit state. When the list is null or empty nothing changes, so the RecyclerView keeps its
   * previous adapter or none.
   */
  private void loadCompleteTask() {
    List<DownloadEntity> data = Aria.download(this)
        .getAllCompleteTask();
    if (data != null && !data.isEmpty()) {
      mDownloadedAdapter = new DownloadedAdapter(DownloadVideoActivity.this, data);
      mDownloadedAdapter.setItemClickListener(this);
      mDownloadedAdapter.setOnDataChangeListener(DownloadVideoActivity.this);
      mBinding.downloadCompleteList.setAdapter(mDownloadedAdapter);

    }
  }

  /**
   * Picks which unfinished task the card shows. The card starts hidden. The first running task
   * wins, otherwise the first of all unfinished tasks, and with neither the card stays hidden.
   * taskNumber then shows the unfinished count, so with two waiting tasks and none running the
   * card shows the first waiting one and the count reads 2.
   */
  private void notCompleteTsk() {

    mBinding.currDownloadLayout.setVisibility(View.GONE);

    List<DownloadEntity> dRunning = Aria.download(this)
        .getDRunningTask();

    if (dRunning != null && !dRunning.isEmpty()) {
      mBinding.currDownloadLayout.setVisibility(View.VISIBLE);
      DownloadEntity entity = dRunning.get(0);
      updateState(entity);
    }
    // A visible card here means a running task was found, so the fallback query runs only when
    // none was.
    if (mBinding.currDownloadLayout.getVisibility() == View.GONE) {
      List<DownloadEntity> task = Aria.download(DownloadVideoActivity.this)
          .getAllNotCompleteTask();
      if (task != null && !task.isEmpty()) {
        mBinding.currDownloadLayout.setVisibility(View.VISIBLE);
        DownloadEntity entity = task.get(0);
        updateState(entity);
      }
    }
    int size = 0;
    // A null list from Aria leaves the count at 0.
    if (Aria.download(DownloadVideoActivity.this)
        .getAllNotCompleteTask() != null) {
      size = Aria.download(DownloadVideoActivity.this)
          .getAllNotCompleteTask().size();
    }
    mBinding.taskNumber.setText("" + size);
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, DownloadVideoActivity.class);
    context.startActivity(intent);
  }

  /**
   * Redraws the card from an entity. Speed shows the live rate only for running and post-pre
   * states; every other state shows fixed text, and completion also fills the bar to 100. The
   * cover and title come from MovieInfoCache.
   */
  private void updateState(final AbsEntity entity) {

    switch (entity.getState()) {
      case IEntity.STATE_OTHER:
      case IEntity.STATE_FAIL:
        mBinding.speed.setText(StringDecryptor.decrypt(""));
        break;
      case IEntity.STATE_COMPLETE:
        mBinding.progressBar.setProgress(100);
        mBinding.speed.setText(StringDecryptor.decrypt(""));
        break;
      case IEntity.STATE_STOP:
        mBinding.speed.setText(StringDecryptor.decrypt(""));
        break;
      case IEntity.STATE_WAIT:
        mBinding.speed.setText(StringDecryptor.decrypt(""));
        break;
      case IEntity.STATE_RUNNING:
      case IEntity.STATE_POST_PRE:
        mBinding.speed.setText(entity.getConvertSpeed());
        break;
      case IEntity.STATE_PRE:
        mBinding.speed.setText(StringDecryptor.decrypt(""));
        break;
      default:
        break;
    }
    // Only M3U8 VOD and live tasks move the progress bar here; for other types it changes only on
    // completion.
    if (entity.getTaskType() == ITaskWrapper.M3U8_VOD
        || entity.getTaskType() == ITaskWrapper.M3U8_LIVE) {
      mBinding.progressBar.setProgress(entity.getPercent());
    }

    // Throws ClassCastException unless the entity is a DownloadEntity, as the Aria download
    // callbacks supply.
    DownloadEntity down = (DownloadEntity) entity;
    String thumb = MovieInfoCache.getCoverUrl(DownloadVideoActivity.this, down);
    Glide.with(mBinding.thumbImage)
        .load(thumb)
        .into(mBinding.thumbImage);

    String title = MovieInfoCache.getDisplayTitle(MovieApplication.getInstance(), down);
    mBinding.name.setText(title);
    entity.getFileSize();
    // Shows the bytes downloaded so far rather than the total file size.
    long sizeNow = entity.getCurrentProgress();
    mBinding.fileSize.setText(covertCurrentSize(sizeNow));
  }

  /**
   * Delivered on the main thread, so it may touch views directly. It refreshes the card and count
   * but does not reload the completed list.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
  public void freshList(DeleteEvent event) {
    notCompleteTsk();
  }

  /**
   * While edit mode is open, back closes it (openEdit toggles) and restores the hint instead of
   * leaving the screen.
   */
  @Override
  public void onBackPressed() {
    if (mDownloadedAdapter != null && mDownloadedAdapter.isOpenEdit()) {
      mDownloadedAdapter.openEdit();
      mBinding.selDelLayout.setVisibility(View.GONE);
      mBinding.cacheHint.setVisibility(View.VISIBLE);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before any task starts so the annotated @Download methods receive Aria callbacks.
    Aria.download(this)
        .register();
    EventBus.getDefault().register(this);
    // Must precede loadCompleteTask and notCompleteTsk, which both write to mBinding.
    mBinding = DataBindingUtil.setContentView(this, R.layout.activity_download_video);

    // The layout manager is set before loadCompleteTask can attach an adapter.
    mBinding.downloadCompleteList.setLayoutManager(new LinearLayoutManager(this));
    loadCompleteTask();

    notCompleteTsk();

    mBinding.currDownloadLayout.setOnClickListener(new OpenDownloadingListener(this));

    // openEdit flips the mode, so isOpenEdit is read after the flip to decide which bar to show.
    // Nothing happens when the list is empty or missing.
    mBinding.editText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mDownloadedAdapter != null) {
          if (mDownloadedAdapter.getItemCount() != 0) {
            mDownloadedAdapter.openEdit();
            if (mDownloadedAdapter.isOpenEdit()) {

              mBinding.selDelLayout.setVisibility(View.VISIBLE);
              mBinding.cacheHint.setVisibility(View.GONE);
              mBinding.deleteText.setText(StringDecryptor.decrypt(""));

              // The select-all label depends on whether every item is already selected when edit
              // mode opens.
              if (mDownloadedAdapter.isAllSelect()) {
                mBinding.selectAllActionText.setText(StringDecryptor.decrypt(""));
              } else {
                mBinding.selectAllActionText.setText(StringDecryptor.decrypt(""));
              }
            } else {
              mBinding.selDelLayout.setVisibility(View.GONE);
              mBinding.cacheHint.setVisibility(View.VISIBLE);
            }
          }
        }
      }
    });
    // Toggles between selecting all and selecting none; label updates arrive through
    // onSelectedSize.
    mBinding.selectAllActionText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mDownloadedAdapter != null) {
          if (mDownloadedAdapter.isAllSelect()) {
            mDownloadedAdapter.setAllUnSelect();

          } else {
            mDownloadedAdapter.setAllSelect();
          }
        }
      }
    });
    // Asks for confirmation first, and only the positive button deletes anything.
    mBinding.deleteText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mDownloadedAdapter != null) {
          AlertDialog dialog = new AlertDialog.Builder(DownloadVideoActivity.this).setTitle(
                  StringDecryptor.decrypt(""))
              .setMessage(StringDecryptor.decrypt(""))
              .setPositiveButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  // Deletes each selected entity through the adapter, which owns the list and its
                  // selection.
                  for (AbsEntity e : mDownloadedAdapter.getSelectData()) {
                    mDownloadedAdapter.delTask(e);
                  }
                  mBinding.deleteText.setText(StringDecryptor.decrypt(""));

                  // Runs FreshSpaceTask 500 ms later on the delete view's handler, giving the
                  // deletions time before storage is measured again.
                  mBinding.deleteText.postDelayed(new FreshSpaceTask(DownloadVideoActivity.this), 500);

                }
              })
              .create();

          dialog.show();
        }
      }
    });
    mBinding.backImage.setOnClickListener(new VideoBackClickListener(this));
    freshSpace();
  }

  /**
   * Unregisters from EventBus to match the register call in onCreate.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Opens a finished download. MovieInfoCache turns the entity into a key and loads the stored
   * MovieTVInfoBean. A movie opens in the player with that key. For a TV item the key is split by
   * a separator: exactly three parts open the player with those parts, and anything else hands the
   * file to an outside app.
   */
  @Override
  public void onItemClick(DownloadEntity entity) {

    String url = MovieInfoCache.getFileKey(entity);
    MovieTVInfoBean movie = MovieInfoCache.loadInfo(DownloadVideoActivity.this, url);
    String title = movie.getTitle();
    if (movie.isTV()) {
      String[] pathD = url.split(StringDecryptor.decrypt(""));
      if (pathD != null && pathD.length == 3) {
        Zefix_DownloadPlayerActivity.open(this, title, pathD[0], pathD[1], pathD[2]);
      } else {
        String path = entity.getFilePath();
        Intent intent = new Intent(StringDecryptor.decrypt(""));
        File file = new File(path);
        Uri uri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          uri = FileProvider.getUriForFile(this,
              getPackageName() + StringDecryptor.decrypt(""), file);
        } else {
          uri = Uri.fromFile(file);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, StringDecryptor.decrypt(""));
        startActivity(intent);
      }
    } else {

      Zefix_DownloadPlayerActivity.open(this, title, url);
    }
  }

  @Download.onPre
  public void onPre(DownloadTask task) {

    updateState(task.getEntity());
  }

  /**
   * The delete label places the selected count between two fixed texts, so selecting 3 shows 3
   * between them. The select-all label follows whether everything is now selected.
   */
  @Override
  public void onSelectedSize(int size) {
    mBinding.deleteText.setText(StringDecryptor.decrypt("") + size + StringDecryptor.decrypt(""));
    if (mDownloadedAdapter != null && mDownloadedAdapter.isAllSelect()) {
      mBinding.selectAllActionText.setText(StringDecryptor.decrypt(""));
    } else {
      mBinding.selectAllActionText.setText(StringDecryptor.decrypt(""));
    }
  }

  @Download.onWait
  public void onWait(DownloadTask task) {
    updateState(task.getEntity());
  }

  /**
   * After redrawing, the card is chosen again, since the cancelled task may no longer be the one
   * to show.
   */
  @Download.onTaskCancel
  public void taskCancel(DownloadTask task) {
    updateState(task.getEntity());
    notCompleteTsk();
  }

  /**
   * Does not redraw from this task. Instead it rebuilds the completed list, re-picks the card and
   * updates storage, since a finished task moves from the card to the list.
   */
  @Download.onTaskComplete
  public void taskComplete(DownloadTask task) {
    loadCompleteTask();
    notCompleteTsk();
    freshSpace();
  }

  /**
   * Unlike the other callbacks, this one checks the task and its entity for null before redrawing.
   */
  @Download.onTaskFail
  public void taskFail(DownloadTask task) {
    if (task != null && task.getEntity() != null) {
      updateState(task.getEntity());

    }
  }

  @Download.onTaskResume
  public void taskResume(DownloadTask task) {
    updateState(task.getEntity());
  }

  @Download.onTaskRunning
  public void taskRunning(DownloadTask task) {
    updateState(task.getEntity());
  }

  @Download.onTaskStart
  public void taskStart(DownloadTask task) {
    updateState(task.getEntity());
  }

  @Download.onTaskStop
  public void taskStop(DownloadTask task) {
    updateState(task.getEntity());
  }
}
