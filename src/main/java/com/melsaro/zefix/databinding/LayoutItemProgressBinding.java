/*
 * Gives typed access to the seven views of the layout_item_progress layout, including a
 * HorizontalProgressBarWithNumber, through final fields. The inflate overloads build a fresh tree
 * from the layout, and the bind overloads wrap a tree already inflated from it. Forms without a
 * component argument forward the default component from DataBindingUtil to the deprecated forms,
 * which call inflateInternal or bind with R.layout.layout_item_progress. The abstract class keeps
 * only the references; a subclass finds the views and passes them to the constructor.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.zefix_download.views.HorizontalProgressBarWithNumber;

public abstract class LayoutItemProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView del;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView name;

  @NonNull
  public final HorizontalProgressBarWithNumber progressBar;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final TextView speed;

  @NonNull
  public final ImageView thumbImage;

  /**
   * Arguments are assigned in the order del, fileSize, name, progressBar, selectImage, speed,
   * thumbImage, which is alphabetical rather than the layout's order. Callers must pass them in
   * this order.
   */
  public LayoutItemProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView del, TextView fileSize, TextView name, HorizontalProgressBarWithNumber progressBar,
      ImageView selectImage, TextView speed, ImageView thumbImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.del = del;
    this.fileSize = fileSize;
    this.name = name;
    this.progressBar = progressBar;
    this.selectImage = selectImage;
    this.speed = speed;
    this.thumbImage = thumbImage;
  }

  @NonNull
  public static LayoutItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned unattached and without
    // container layout params.
    return ViewDataBinding.<LayoutItemProgressBinding>inflateInternal(inflater, R.layout.layout_item_progress, null, false, component);
  }

  @NonNull
  public static LayoutItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params. attachToRoot decides whether the new tree is also
    // added to root.
    return ViewDataBinding.<LayoutItemProgressBinding>inflateInternal(inflater, R.layout.layout_item_progress, root, attachToRoot, component);
  }

  public static LayoutItemProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from layout_item_progress, since the lookup is keyed on that
    // layout id and its result is cast to this type.
    return (LayoutItemProgressBinding)bind(component, view, R.layout.layout_item_progress);
  }
}
