/*
 * Holds the views of the movie_vp screen: the DrawerLayout that is the layout's root, its
 * NavigationView, a TabLayout, a Toolbar and a ViewPager. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.movie_vp, and callers then reach the views through
 * these final fields.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.hd.movies.vidman.movcy.R;

public abstract class MovieVpBinding extends ViewDataBinding {
  /**
   * drawer is also the root view, so getRoot() and this field refer to the same object.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  public MovieVpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawer, NavigationView navView, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawer = drawer;
    this.navView = navView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MovieVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MovieVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MovieVpBinding>inflateInternal(inflater, R.layout.movie_vp, root, attachToRoot, component);
  }
}
