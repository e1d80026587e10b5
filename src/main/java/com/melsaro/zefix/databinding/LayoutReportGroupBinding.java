/*
 * Exposes the genreGroup ChipGroup of the layout_report_group layout as a final field. The static
 * inflate methods inflate that layout through the data binding library and return its concrete
 * binding. The short overload supplies the default component.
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

public abstract class LayoutReportGroupBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.chip.ChipGroup genreGroup;


  /**
   * Only a subclass supplies the ChipGroup, already found in the inflated tree.
   */
  protected LayoutReportGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.chip.ChipGroup genreGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.genreGroup = genreGroup;
  }

  @NonNull
  public static LayoutReportGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReportGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_report_group. With attachToRoot false, root only provides layout
    // parameters and the caller must add the view itself.
    return ViewDataBinding.<LayoutReportGroupBinding>inflateInternal(inflater, R.layout.layout_report_group, root, attachToRoot, component);
  }
}
