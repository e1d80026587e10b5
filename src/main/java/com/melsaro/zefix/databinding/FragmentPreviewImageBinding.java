package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class FragmentPreviewImageBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.zoomable.ZoomableDraweeView image;


  protected FragmentPreviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.zoomable.ZoomableDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static FragmentPreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPreviewImageBinding>inflateInternal(inflater, R.layout.fragment_preview_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPreviewImageBinding>inflateInternal(inflater, R.layout.fragment_preview_image, null, false, component);
  }

  public static FragmentPreviewImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreviewImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPreviewImageBinding)bind(component, view, R.layout.fragment_preview_image);
  }
}
