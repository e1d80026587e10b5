/*
 * Holds final references to the nine ID-carrying views of ad_mob_unified, which range from spacers
 * and containers to text views and an action button. Instances come from inflate, which ends in
 * ViewDataBinding.inflateInternal with that layout, or from bind on a view that is already
 * inflated. Overloads lacking a component argument pass DataBindingUtil.getDefaultComponent(). The
 * subclass locates each view and feeds it to the constructor, after which the fields never change.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class AdMobUnifiedBinding extends ViewDataBinding {
  @NonNull
  public final Button adActionTv;

  @NonNull
  public final TextView adAttributionTv;

  @NonNull
  public final TextView adBodyTv;

  @NonNull
  public final FrameLayout adCoverContainer;

  @NonNull
  public final FrameLayout adIconContainer;

  @NonNull
  public final TextView adTitleTv;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final ConstraintLayout topInfo;

  /**
   * Parameters are assigned by position. Three TextViews, two FrameLayouts and two Spaces share
   * types, so a caller that swaps two of them compiles but wires the wrong view.
   */
  public AdMobUnifiedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button adActionTv, TextView adAttributionTv, TextView adBodyTv,
      FrameLayout adCoverContainer, FrameLayout adIconContainer, TextView adTitleTv,
      Space leftSpace, Space rightSpace, ConstraintLayout topInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adActionTv = adActionTv;
    this.adAttributionTv = adAttributionTv;
    this.adBodyTv = adBodyTv;
    this.adCoverContainer = adCoverContainer;
    this.adIconContainer = adIconContainer;
    this.adTitleTv = adTitleTv;
    this.leftSpace = leftSpace;
    this.rightSpace = rightSpace;
    this.topInfo = topInfo;
  }

  @NonNull
  public static AdMobUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdMobUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdMobUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies layout parameters without the view being added to it.
    return ViewDataBinding.<AdMobUnifiedBinding>inflateInternal(inflater, R.layout.ad_mob_unified, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdMobUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdMobUnifiedBinding>inflateInternal(inflater, R.layout.ad_mob_unified, null, false, component);
  }

  public static AdMobUnifiedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdMobUnifiedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from ad_mob_unified, because the layout id decides which binding
    // class is created.
    return (AdMobUnifiedBinding)bind(component, view, R.layout.ad_mob_unified);
  }
}
