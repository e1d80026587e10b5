/*
 * Exposes the seven ID-carrying views of the ad_fb_unified layout, which are containers, text
 * views and a button, as final fields. Callers get an instance either by inflating through an
 * inflate overload, each of which ends in ViewDataBinding.inflateInternal with this layout, or by
 * binding an existing view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass resolves the views and passes them
 * to the constructor.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class AdFbUnifiedBinding extends ViewDataBinding {
  @NonNull
  public final Button adActionTv;

  @NonNull
  public final TextView adBodyTv;

  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final FrameLayout adCoverContainer;

  @NonNull
  public final FrameLayout adIconContainer;

  @NonNull
  public final TextView adTitleTv;

  @NonNull
  public final LinearLayout adUnit;

  /**
   * Arguments are stored by position. Several share a type (two FrameLayouts, two TextViews, two
   * LinearLayouts), so a caller that swaps two of them still compiles but wires the wrong view.
   */
  public AdFbUnifiedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button adActionTv, TextView adBodyTv, LinearLayout adChoicesContainer,
      FrameLayout adCoverContainer, FrameLayout adIconContainer, TextView adTitleTv,
      LinearLayout adUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adActionTv = adActionTv;
    this.adBodyTv = adBodyTv;
    this.adChoicesContainer = adChoicesContainer;
    this.adCoverContainer = adCoverContainer;
    this.adIconContainer = adIconContainer;
    this.adTitleTv = adTitleTv;
    this.adUnit = adUnit;
  }

  @NonNull
  public static AdFbUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdFbUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdFbUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true, the inflated view is added to root before the
    // binding is returned.
    return ViewDataBinding.<AdFbUnifiedBinding>inflateInternal(inflater, R.layout.ad_fb_unified, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdFbUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdFbUnifiedBinding>inflateInternal(inflater, R.layout.ad_fb_unified, null, false, component);
  }

  public static AdFbUnifiedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdFbUnifiedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the cast fails if the view came from a different
    // layout.
    return (AdFbUnifiedBinding)bind(component, view, R.layout.ad_fb_unified);
  }
}
