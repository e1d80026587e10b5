/*
 * Gives typed access to the views of the fragment_detail layout, so callers use fields instead of
 * looking each view up by id. Every static bind and inflate method ends in a ViewDataBinding base
 * call made with R.layout.fragment_detail, and its result is cast to this abstract type. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * constructor receives each view already resolved and only stores it, so each field is final and
 * is set once for the life of the binding.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.views.MediaPosterBackdropView;
import com.melsaro.zefix.ui.views.CytenixDetailActionButtonsView;
import com.melsaro.zefix.ui.views.CytenixDetailView;
import com.melsaro.zefix.ui.views.RecyclerMoviesView;
import com.melsaro.zefix.ui.views.TrailerView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import brameno.library.widget.MyImageView;
import brameno.library.widget.MyTextView;

public abstract class FragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final CytenixDetailActionButtonsView actionButtons;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MyImageView back;

  @NonNull
  public final LinearLayout bannerView;

  @NonNull
  public final MyImageView blurImage;

  @NonNull
  public final MaterialCardView cardPoster;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CytenixDetailView detail;

  @NonNull
  public final RelativeLayout detailLoading;

  @NonNull
  public final TextView detailLoadingAd;

  @NonNull
  public final MyTextView detailTitle;

  @NonNull
  public final DotsIndicator dotIndicator;

  @NonNull
  public final ExtendedFloatingActionButton floatActionPlay;

  /**
   * Declared with the project's own MediaPosterBackdropView type, so callers reach its members
   * without a cast.
   */
  @NonNull
  public final MediaPosterBackdropView media;

  @NonNull
  public final FrameLayout play;

  @NonNull
  public final SimpleDraweeView poster;

  @NonNull
  public final MyTextView quality;

  @NonNull
  public final RecyclerMoviesView relatedCytenix;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerMoviesView suggestCytenix;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TrailerView trailer;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order must match the order in which the subclass passes views cast out of its
   * bindings array. Several neighbours share a type (back and blurImage, detailTitle and quality,
   * relatedCytenix and suggestCytenix), so swapping them still compiles but wires the wrong view.
   */
  public FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CytenixDetailActionButtonsView actionButtons, AppBarLayout appBarLayout, MyImageView back,
      LinearLayout bannerView, MyImageView blurImage, MaterialCardView cardPoster,
      CollapsingToolbarLayout collapsingToolbarLayout, CytenixDetailView detail,
      RelativeLayout detailLoading, TextView detailLoadingAd, MyTextView detailTitle,
      DotsIndicator dotIndicator, ExtendedFloatingActionButton floatActionPlay,
      MediaPosterBackdropView media, FrameLayout play, SimpleDraweeView poster, MyTextView quality,
      RecyclerMoviesView relatedCytenix, NestedScrollView scrollView, RecyclerMoviesView suggestCytenix,
      MaterialToolbar toolbar, TrailerView trailer, ViewPager viewPager) {
    // The local field count goes straight to the base class; FragmentDetailBindingImpl passes 0
    // because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtons = actionButtons;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.bannerView = bannerView;
    this.blurImage = blurImage;
    this.cardPoster = cardPoster;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.detail = detail;
    this.detailLoading = detailLoading;
    this.detailLoadingAd = detailLoadingAd;
    this.detailTitle = detailTitle;
    this.dotIndicator = dotIndicator;
    this.floatActionPlay = floatActionPlay;
    this.media = media;
    this.play = play;
    this.poster = poster;
    this.quality = quality;
    this.relatedCytenix = relatedCytenix;
    this.scrollView = scrollView;
    this.suggestCytenix = suggestCytenix;
    this.toolbar = toolbar;
    this.trailer = trailer;
    this.viewPager = viewPager;
  }

  /**
   * Wraps a view that was already inflated from fragment_detail, using the default binding
   * component.
   */
  public static FragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_detail with root as the parent; when attachToRoot is false, the caller must
   * add the returned root view itself.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply its own component; the cast to this type assumes the view came from
   * fragment_detail.
   */
  @Deprecated
  public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDetailBinding)bind(component, view, R.layout.fragment_detail);
  }

  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, so the cast depends on the
    // layout id passed here.
    return (FragmentDetailBinding)inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must place the returned root in a view
   * hierarchy.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false directly, so no layout params come from a parent.
    return (FragmentDetailBinding)inflateInternal(inflater, R.layout.fragment_detail, null, false, component);
  }
}
