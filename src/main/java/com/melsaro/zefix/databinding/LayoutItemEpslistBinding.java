package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class LayoutItemEpslistBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView downloadState;


  protected LayoutItemEpslistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle,
      android.widget.ImageView downloadState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.downloadState = downloadState;
  }

  @NonNull
  public static LayoutItemEpslistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemEpslistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEpslistBinding>inflateInternal(inflater, R.layout.layout_item_epslist, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemEpslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemEpslistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemEpslistBinding>inflateInternal(inflater, R.layout.layout_item_epslist, null, false, component);
  }

  public static LayoutItemEpslistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemEpslistBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemEpslistBinding)bind(component, view, R.layout.layout_item_epslist);
  }
}
