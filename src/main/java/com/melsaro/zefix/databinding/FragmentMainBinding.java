/*
 * Gives typed access to the fifteen views of the fragment_main layout, ten of which are
 * RecyclerMoviesView rows. Every bind and inflate method ends in a ViewDataBinding base call made
 * with R.layout.fragment_main, and the result is cast to this type. The overloads without a
 * component argument pass the default component. The constructor stores each view it is given in a
 * final field without checking it.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.ui.views.GenreGroupView;
import com.melsaro.zefix.ui.views.RecyclerMoviesView;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerView;

  @NonNull
  public final GenreGroupView genres;

  /**
   * Typed only as View, so using anything beyond View members needs a cast by the caller.
   */
  @NonNull
  public final View layoutToolbar;

  /**
   * The fields from moviesAction to moviesSciFi share one type, so they differ only by which
   * layout view was passed for each.
   */
  @NonNull
  public final RecyclerMoviesView moviesAction;

  @NonNull
  public final RecyclerMoviesView moviesAnimation;

  @NonNull
  public final RecyclerMoviesView moviesComedy;

  @NonNull
  public final RecyclerMoviesView moviesCrime;

  @NonNull
  public final RecyclerMoviesView moviesHorror;

  @NonNull
  public final RecyclerMoviesView moviesLastUpdated;

  @NonNull
  public final RecyclerMoviesView moviesMostWant;

  @NonNull
  public final RecyclerMoviesView moviesMyFavorite;

  @NonNull
  public final RecyclerMoviesView moviesRecentWatch;

  @NonNull
  public final RecyclerMoviesView moviesSciFi;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Ten adjacent parameters are RecyclerMoviesView, so passing them in the wrong order still
   * compiles but puts each row in the wrong field.
   */
  public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerView, GenreGroupView genres, View layoutToolbar,
      RecyclerMoviesView moviesAction, RecyclerMoviesView moviesAnimation,
      RecyclerMoviesView moviesComedy, RecyclerMoviesView moviesCrime,
      RecyclerMoviesView moviesHorror, RecyclerMoviesView moviesLastUpdated,
      RecyclerMoviesView moviesMostWant, RecyclerMoviesView moviesMyFavorite,
      RecyclerMoviesView moviesRecentWatch, RecyclerMoviesView moviesSciFi,
      NestedScrollView scrollView, SwipeRefreshLayout swipeRefreshLayout) {
    // The local field count goes straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.genres = genres;
    this.layoutToolbar = layoutToolbar;
    this.moviesAction = moviesAction;
    this.moviesAnimation = moviesAnimation;
    this.moviesComedy = moviesComedy;
    this.moviesCrime = moviesCrime;
    this.moviesHorror = moviesHorror;
    this.moviesLastUpdated = moviesLastUpdated;
    this.moviesMostWant = moviesMostWant;
    this.moviesMyFavorite = moviesMyFavorite;
    this.moviesRecentWatch = moviesRecentWatch;
    this.moviesSciFi = moviesSciFi;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Wraps an already inflated fragment_main view, using the default component.
   */
  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the caller must add the returned root to root or to another parent.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_main.
   */
  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id given here, which the cast relies on.
    return (FragmentMainBinding)inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the result.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false directly, so no parent layout params apply.
    return (FragmentMainBinding)inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }
}
