package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class LayoutItemMrecBinding extends ViewDataBinding {
  @NonNull
  public final ad.NativeExpressViews adView;


  protected LayoutItemMrecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ad.NativeExpressViews adView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
  }

  @NonNull
  public static LayoutItemMrecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemMrecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemMrecBinding>inflateInternal(inflater, R.layout.layout_item_mrec, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemMrecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemMrecBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemMrecBinding>inflateInternal(inflater, R.layout.layout_item_mrec, null, false, component);
  }

  public static LayoutItemMrecBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemMrecBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemMrecBinding)bind(component, view, R.layout.layout_item_mrec);
  }
}
