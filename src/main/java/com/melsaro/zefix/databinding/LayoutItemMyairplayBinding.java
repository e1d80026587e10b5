package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class LayoutItemMyairplayBinding extends ViewDataBinding {
  @NonNull
  public final brameno.library.widget.MyTextView title;


  protected LayoutItemMyairplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      brameno.library.widget.MyTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static LayoutItemMyairplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemMyairplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemMyairplayBinding>inflateInternal(inflater, R.layout.layout_item_myairplay, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemMyairplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemMyairplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemMyairplayBinding>inflateInternal(inflater, R.layout.layout_item_myairplay, null, false, component);
  }

  public static LayoutItemMyairplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemMyairplayBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemMyairplayBinding)bind(component, view, R.layout.layout_item_myairplay);
  }
}
