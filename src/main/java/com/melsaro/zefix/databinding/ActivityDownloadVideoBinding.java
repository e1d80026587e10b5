/*
 * Holds typed references to the views of the activity_download_video layout, one final field per
 * view with an id, and offers static factories that create the binding. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component to the overloads that
 * take one. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_download_video. A concrete subclass looks up each view and hands it to the
 * constructor, so every field is set once and then stays fixed.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.zefix_download.views.HorizontalProgressBarWithNumber;

public abstract class ActivityDownloadVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView availableText;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout cacheHint;

  @NonNull
  public final TextView cacheSizeText;

  @NonNull
  public final LinearLayout currDownloadLayout;

  @NonNull
  public final TextView del;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final RecyclerView downloadCompleteList;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView name;

  @NonNull
  public final HorizontalProgressBarWithNumber progressBar;

  @NonNull
  public final LinearLayout selDelLayout;

  @NonNull
  public final TextView selectAllActionText;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView taskNumber;

  @NonNull
  public final ImageView thumbImage;

  public ActivityDownloadVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView availableText, ImageView backImage, LinearLayout cacheHint,
      TextView cacheSizeText, LinearLayout currDownloadLayout, TextView del, TextView deleteText,
      RecyclerView downloadCompleteList, TextView editText, TextView fileSize, TextView name,
      HorizontalProgressBarWithNumber progressBar, LinearLayout selDelLayout,
      TextView selectAllActionText, TextView speed, TextView taskNumber, ImageView thumbImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableText = availableText;
    this.backImage = backImage;
    this.cacheHint = cacheHint;
    this.cacheSizeText = cacheSizeText;
    this.currDownloadLayout = currDownloadLayout;
    this.del = del;
    this.deleteText = deleteText;
    this.downloadCompleteList = downloadCompleteList;
    this.editText = editText;
    this.fileSize = fileSize;
    this.name = name;
    this.progressBar = progressBar;
    this.selDelLayout = selDelLayout;
    this.selectAllActionText = selectAllActionText;
    this.speed = speed;
    this.taskNumber = taskNumber;
    this.thumbImage = thumbImage;
  }

  @NonNull
  public static ActivityDownloadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one. If attachToRoot is true, the
    // inflated layout is added to root; if false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding that the data
    // binding library creates for it, cast to this type.
    return ViewDataBinding.<ActivityDownloadVideoBinding>inflateInternal(inflater, R.layout.activity_download_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller must add the binding's root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The explicit null parent and false mean no parent layout parameters apply to the inflated
    // root.
    return ViewDataBinding.<ActivityDownloadVideoBinding>inflateInternal(inflater, R.layout.activity_download_video, null, false, component);
  }

  public static ActivityDownloadVideoBinding bind(@NonNull View view) {
    // Wraps a view that was inflated elsewhere instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for the view. The cast only holds if
    // the view is the root of activity_download_video.
    return (ActivityDownloadVideoBinding)bind(component, view, R.layout.activity_download_video);
  }
}
