/*
 * Provides typed entry points for the chip_choice layout. Each static bind or inflate overload
 * hands R.layout.chip_choice to the data binding runtime, either directly or through another
 * overload, and returns the result as a ChipChoiceBinding. Overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent(). No view fields are declared, so getRoot() is the
 * only view handle callers get.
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

public abstract class ChipChoiceBinding extends ViewDataBinding {
  public ChipChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The view is expected to be the root of a chip_choice layout, because the runtime looks up the
   * binding class by that layout id.
   */
  public static ChipChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChipChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChipChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<ChipChoiceBinding>bind(component, view, R.layout.chip_choice);
  }

  @Deprecated
  @NonNull
  public static ChipChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChipChoiceBinding>inflateInternal(inflater, R.layout.chip_choice, root, attachToRoot, component);
  }

  /**
   * Passes no parent and attachToRoot false, so the new root stays detached until the caller adds
   * it to a container.
   */
  @NonNull
  public static ChipChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChipChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChipChoiceBinding>inflateInternal(inflater, R.layout.chip_choice, null, false, component);
  }
}
