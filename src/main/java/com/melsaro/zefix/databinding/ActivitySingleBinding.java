package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class ActivitySingleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentFragment;

  @NonNull
  public final android.widget.LinearLayout bannerView;


  protected ActivitySingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout contentFragment,
      android.widget.LinearLayout bannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFragment = contentFragment;
    this.bannerView = bannerView;
  }

  @NonNull
  public static ActivitySingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySingleBinding>inflateInternal(inflater, R.layout.activity_single, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySingleBinding>inflateInternal(inflater, R.layout.activity_single, null, false, component);
  }

  public static ActivitySingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySingleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySingleBinding)bind(component, view, R.layout.activity_single);
  }
}
