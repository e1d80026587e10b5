/*
 * Adapts Aria's task listener to DownloadVideoActivity. setListener stores the activity, and each
 * callback passes the DownloadTask to the matching activity method. setListener must run before
 * any callback arrives, or obj is null.
 */
package com.melsaro.zefix.zefix_download.ui;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadVideoActivity$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {

  private DownloadVideoActivity obj;

  @Override
  public void setListener(Object obj) {
    this.obj = (DownloadVideoActivity) obj;
  }

  @Override
  public void onPre(DownloadTask task) {
    obj.onPre(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    obj.taskCancel(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    // The exception is dropped; taskFail receives only the task.
    obj.taskFail(task);
  }


  @Override
  public void onTaskResume(DownloadTask task) {
    obj.taskResume(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.taskRunning(task);
  }

  @Override
    public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  @Override
    public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  @Override
    public void onWait(DownloadTask task) {
    obj.onWait(task);
  }
}
