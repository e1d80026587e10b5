/*
 * Gives typed access to the views of the layout_item_myhistory layout, so callers reach them
 * through final fields instead of looking them up by id. The static inflate overloads build a new
 * view tree from that layout, and the bind overloads wrap a tree that was already inflated from
 * it. Each overload that takes no component forwards the default component from DataBindingUtil.
 * This abstract class only holds the five view references; a subclass finds them in the tree and
 * passes them to the constructor.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyRadioButton;
import brameno.library.widget.MyTextView;

public abstract class LayoutItemMyhistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final MyRadioButton radioBtn;

  @NonNull
  public final MyTextView title;

  @NonNull
  public final TextView watchTv;

  /**
   * The views are stored exactly as passed, so a subclass must supply them in parameter order
   * (contentView, image, radioBtn, title, watchTv), whatever order it found them in.
   */
  public LayoutItemMyhistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentView, SimpleDraweeView image, MyRadioButton radioBtn, MyTextView title,
      TextView watchTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.image = image;
    this.radioBtn = radioBtn;
    this.title = title;
    this.watchTv = watchTv;
  }

  @NonNull
  public static LayoutItemMyhistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemMyhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, and the root's XML layout
    // params are not applied; use the ViewGroup overload when a container must size the item.
    return ViewDataBinding.<LayoutItemMyhistoryBinding>inflateInternal(inflater, R.layout.layout_item_myhistory, null, false, component);
  }

  @NonNull
  public static LayoutItemMyhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemMyhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, it supplies layout params for the new tree's top view; the tree is
    // added to root only if attachToRoot is true.
    return ViewDataBinding.<LayoutItemMyhistoryBinding>inflateInternal(inflater, R.layout.layout_item_myhistory, root, attachToRoot, component);
  }

  public static LayoutItemMyhistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemMyhistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_item_myhistory, because this layout id is
    // what the lookup is keyed on.
    return (LayoutItemMyhistoryBinding)bind(component, view, R.layout.layout_item_myhistory);
  }
}
