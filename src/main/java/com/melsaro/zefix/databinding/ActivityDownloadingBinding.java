/*
 * Exposes the ten views with ids in the activity_downloading layout as final public fields, and
 * provides static factories that create the binding. Each inflate or bind overload without a
 * component forwards DataBindingUtil's default component to the overload that takes one. That
 * overload calls ViewDataBinding.inflateInternal or bind with R.layout.activity_downloading. A
 * subclass finds the views and passes them to the constructor in parameter order.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.movies.vidman.movcy.R;

public abstract class ActivityDownloadingBinding extends ViewDataBinding {
  @NonNull
  public final Button allActionBtn;

  @NonNull
  public final TextView availableText;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView cacheSizeText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final RecyclerView downloadingList;

  @NonNull
  public final TextView editText;

  @NonNull
  public final LinearLayout selDelLayout;

  @NonNull
  public final TextView selectAllActionText;

  @NonNull
  public final LinearLayout spaceHint;

  /**
   * Saves each view as given and gives the base class the component, the root and the
   * observed-field count. The non-null fields depend on the subclass finding every id.
   */
  public ActivityDownloadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button allActionBtn, TextView availableText, ImageView backImage, TextView cacheSizeText,
      TextView deleteText, RecyclerView downloadingList, TextView editText,
      LinearLayout selDelLayout, TextView selectAllActionText, LinearLayout spaceHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allActionBtn = allActionBtn;
    this.availableText = availableText;
    this.backImage = backImage;
    this.cacheSizeText = cacheSizeText;
    this.deleteText = deleteText;
    this.downloadingList = downloadingList;
    this.editText = editText;
    this.selDelLayout = selDelLayout;
    this.selectAllActionText = selectAllActionText;
    this.spaceHint = spaceHint;
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the layout is added to root; if false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by resource id, and the library returns the matching binding type.
    return ViewDataBinding.<ActivityDownloadingBinding>inflateInternal(inflater, R.layout.activity_downloading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards a null parent and no attachment, so the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no container layout parameters are applied to the root.
    return ViewDataBinding.<ActivityDownloadingBinding>inflateInternal(inflater, R.layout.activity_downloading, null, false, component);
  }

  public static ActivityDownloadingBinding bind(@NonNull View view) {
    // Use this for a view that already exists, such as one set as an activity's content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if the view is the root of an activity_downloading layout.
    return (ActivityDownloadingBinding)bind(component, view, R.layout.activity_downloading);
  }
}
