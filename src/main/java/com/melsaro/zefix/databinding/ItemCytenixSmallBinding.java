package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class ItemCytenixSmallBinding extends ViewDataBinding {
  @NonNull
  public final com.melsaro.zefix.ui.views.ItemCytenixView itemCytenix;


  protected ItemCytenixSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.melsaro.zefix.ui.views.ItemCytenixView itemCytenix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCytenix = itemCytenix;
  }

  @NonNull
  public static ItemCytenixSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCytenixSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCytenixSmallBinding>inflateInternal(inflater, R.layout.item_cytenix_small, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCytenixSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCytenixSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCytenixSmallBinding>inflateInternal(inflater, R.layout.item_cytenix_small, null, false, component);
  }

  public static ItemCytenixSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCytenixSmallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCytenixSmallBinding)bind(component, view, R.layout.item_cytenix_small);
  }
}
