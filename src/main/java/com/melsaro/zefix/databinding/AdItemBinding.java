/*
 * Binding base for the ad_item layout, which exposes no child views, only the root. The inflate
 * overloads route to ViewDataBinding.inflateInternal with R.layout.ad_item, and the bind overloads
 * wrap an existing view. The variants without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class AdItemBinding extends ViewDataBinding {
  public AdItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Returns the binding registered for ad_item; with attachToRoot true, the new view is also
    // added to root.
    return ViewDataBinding.<AdItemBinding>inflateInternal(inflater, R.layout.ad_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdItemBinding>inflateInternal(inflater, R.layout.ad_item, null, false, component);
  }

  public static AdItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast succeeds only for a view inflated from
    // ad_item.
    return (AdItemBinding)bind(component, view, R.layout.ad_item);
  }
}
