package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class FragmentTrailerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout playerContainer;


  protected FragmentTrailerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout playerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerContainer = playerContainer;
  }

  @NonNull
  public static FragmentTrailerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTrailerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTrailerBinding>inflateInternal(inflater, R.layout.fragment_trailer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrailerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTrailerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTrailerBinding>inflateInternal(inflater, R.layout.fragment_trailer, null, false, component);
  }

  public static FragmentTrailerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrailerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTrailerBinding)bind(component, view, R.layout.fragment_trailer);
  }
}
