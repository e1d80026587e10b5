/*
 * Base binding for the chip_action layout, whose only view is its root, so no view fields are
 * declared. The inflate overloads call ViewDataBinding.inflateInternal with R.layout.chip_action,
 * and the bind overloads attach to an existing view. Where no component is passed,
 * DataBindingUtil.getDefaultComponent() is used.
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

public abstract class ChipActionBinding extends ViewDataBinding {
  /**
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  public ChipActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChipActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChipActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChipActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChipActionBinding>inflateInternal(inflater, R.layout.chip_action, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChipActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned unattached and without
    // parent layout parameters.
    return ViewDataBinding.<ChipActionBinding>inflateInternal(inflater, R.layout.chip_action, null, false, component);
  }

  public static ChipActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChipActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast holds only for views inflated from
    // chip_action.
    return (ChipActionBinding)bind(component, view, R.layout.chip_action);
  }
}
