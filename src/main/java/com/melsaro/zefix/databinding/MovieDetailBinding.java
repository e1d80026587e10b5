/*
 * Exposes seven views of the movie_detail layout as final fields: a background image, collapsing
 * toolbar, progress bar, tab layout, toolbar, top icon and view pager. The static inflate methods
 * inflate that layout detached from any parent and return the concrete binding. The one-argument
 * form uses the default binding component.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hd.movies.vidman.movcy.R;

public abstract class MovieDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundIv;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ViewPager vp;

  /**
   * Receives the views in the same order as slots 1 to 7 of the subclass's bindings array, so the
   * argument order must match those slots.
   */
  public MovieDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundIv, CollapsingToolbarLayout collapsingToolbar, ProgressBar loading, TabLayout tabLayout, Toolbar toolbar, ImageView topIcon, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundIv = backgroundIv;
    this.collapsingToolbar = collapsingToolbar;
    this.loading = loading;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.topIcon = topIcon;
    this.vp = vp;
  }

  @NonNull
  public static MovieDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil's default component to the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MovieDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root is returned unattached.
    // Without a parent, the root's layout_ attributes are not turned into layout parameters.
    return ViewDataBinding.<MovieDetailBinding>inflateInternal(inflater, R.layout.movie_detail, null, false, component);
  }
}
