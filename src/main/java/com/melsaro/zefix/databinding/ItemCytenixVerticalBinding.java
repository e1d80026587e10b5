package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class ItemCytenixVerticalBinding extends ViewDataBinding {
  @NonNull
  public final com.melsaro.zefix.ui.views.ItemCytenixView itemCytenix;


  protected ItemCytenixVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.melsaro.zefix.ui.views.ItemCytenixView itemCytenix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCytenix = itemCytenix;
  }

  @NonNull
  public static ItemCytenixVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCytenixVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCytenixVerticalBinding>inflateInternal(inflater, R.layout.item_cytenix_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCytenixVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCytenixVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCytenixVerticalBinding>inflateInternal(inflater, R.layout.item_cytenix_vertical, null, false, component);
  }

  public static ItemCytenixVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCytenixVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCytenixVerticalBinding)bind(component, view, R.layout.item_cytenix_vertical);
  }
}
