package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class IconViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView tabicon;

  @NonNull
  public final android.widget.TextView tabtext;


  protected IconViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView tabicon,
      android.widget.TextView tabtext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabicon = tabicon;
    this.tabtext = tabtext;
  }

  @NonNull
  public static IconViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconViewBinding>inflateInternal(inflater, R.layout.icon_view, root, attachToRoot, component);
  }

  @NonNull
  public static IconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IconViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IconViewBinding>inflateInternal(inflater, R.layout.icon_view, null, false, component);
  }

  public static IconViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (IconViewBinding)bind(component, view, R.layout.icon_view);
  }
}
