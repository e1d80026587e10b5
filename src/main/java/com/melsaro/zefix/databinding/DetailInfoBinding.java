/*
 * Typed handle on the detail_info layout. It exposes ten views as public final fields: a folded
 * and an unfolded set of container, headline and HTML TextView, a frame named for folded text, and
 * the play FrameLayout, CardView and arrow ImageView. The concrete subclass looks the views up by
 * id and this constructor stores them. Every static overload resolves, directly or through another
 * overload, to the runtime with R.layout.detail_info, and those without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class DetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentHtml;

  @NonNull
  public final TextView contentHtmlFolded;

  @NonNull
  public final LinearLayout contentLinearlayoutFolded;

  @NonNull
  public final LinearLayout contentLinearlayoutUnfolded;

  @NonNull
  public final FrameLayout foldedTextFrame;

  @NonNull
  public final TextView headlineFolded;

  @NonNull
  public final TextView headlineUnfolded;

  @NonNull
  public final ImageView playBtnArrow;

  @NonNull
  public final CardView playCardview;

  @NonNull
  public final FrameLayout playFramelayout;

  /**
   * Eight of the ten parameters share a type with another one: four TextViews, two LinearLayouts
   * and two FrameLayouts. A misordered call therefore still compiles, and only keeping this
   * alphabetical order keeps each view under its own field.
   */
  public DetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentHtml, TextView contentHtmlFolded, LinearLayout contentLinearlayoutFolded,
      LinearLayout contentLinearlayoutUnfolded, FrameLayout foldedTextFrame, TextView headlineFolded,
      TextView headlineUnfolded, ImageView playBtnArrow, CardView playCardview,
      FrameLayout playFramelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentHtml = contentHtml;
    this.contentHtmlFolded = contentHtmlFolded;
    this.contentLinearlayoutFolded = contentLinearlayoutFolded;
    this.contentLinearlayoutUnfolded = contentLinearlayoutUnfolded;
    this.foldedTextFrame = foldedTextFrame;
    this.headlineFolded = headlineFolded;
    this.headlineUnfolded = headlineUnfolded;
    this.playBtnArrow = playBtnArrow;
    this.playCardview = playCardview;
    this.playFramelayout = playFramelayout;
  }

  /**
   * Expects the root of a detail_info view; the runtime uses this layout id to find the binding
   * class.
   */
  public static DetailInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The component argument is passed through unchanged, and the overloads without it pass the
    // default component.
    return ViewDataBinding.<DetailInfoBinding>bind(component, view, R.layout.detail_info);
  }

  @Deprecated
  @NonNull
  public static DetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailInfoBinding>inflateInternal(inflater, R.layout.detail_info, root, attachToRoot, component);
  }

  @NonNull
  public static DetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and with attachToRoot false, so the caller decides where the root
    // goes.
    return ViewDataBinding.<DetailInfoBinding>inflateInternal(inflater, R.layout.detail_info, null, false, component);
  }
}
