/*
 * Holds the ProgressBar and percent TextView of a download status strip and inflates
 * R.layout.layout_download_status into a binding that exposes them. The short inflate overload
 * adds the default component and defers to the deprecated overload, whose inflateInternal call
 * does the inflation and view lookup.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class LayoutDownloadStatusBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.widget.TextView percent;


  /**
   * progress is the first view argument and percent the second; the subclass passes them from
   * bindings slots 1 and 2.
   */
  protected LayoutDownloadStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar progress,
      android.widget.TextView percent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.percent = percent;
  }

  @NonNull
  public static LayoutDownloadStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDownloadStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDownloadStatusBinding>inflateInternal(inflater, R.layout.layout_download_status, root, attachToRoot, component);
  }
}
