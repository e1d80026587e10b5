package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class ActivitySingleNoAdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentFragment;


  protected ActivitySingleNoAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout contentFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFragment = contentFragment;
  }

  @NonNull
  public static ActivitySingleNoAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySingleNoAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySingleNoAdBinding>inflateInternal(inflater, R.layout.activity_single_no_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySingleNoAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySingleNoAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySingleNoAdBinding>inflateInternal(inflater, R.layout.activity_single_no_ad, null, false, component);
  }

  public static ActivitySingleNoAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySingleNoAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySingleNoAdBinding)bind(component, view, R.layout.activity_single_no_ad);
  }
}
