package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class ItemSimpleDownloadedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView selectImage;

  @NonNull
  public final android.widget.ImageView thumbImage;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView sizeText;


  protected ItemSimpleDownloadedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView selectImage,
      android.widget.ImageView thumbImage,
      android.widget.TextView name,
      android.widget.TextView sizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectImage = selectImage;
    this.thumbImage = thumbImage;
    this.name = name;
    this.sizeText = sizeText;
  }

  @NonNull
  public static ItemSimpleDownloadedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSimpleDownloadedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSimpleDownloadedBinding>inflateInternal(inflater, R.layout.item_simple_downloaded, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSimpleDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSimpleDownloadedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSimpleDownloadedBinding>inflateInternal(inflater, R.layout.item_simple_downloaded, null, false, component);
  }

  public static ItemSimpleDownloadedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSimpleDownloadedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSimpleDownloadedBinding)bind(component, view, R.layout.item_simple_downloaded);
  }
}
