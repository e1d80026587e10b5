/*
 * Exposes two image views of the layout_media_poster_backdrop layout, backdrop and poster, as
 * final fields. The static inflate methods inflate that layout through the data binding library
 * and return the concrete binding for it. The short form passes the default binding component to
 * the deprecated long form.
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

public abstract class LayoutMediaPosterBackdropBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView backdrop;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView poster;


  /**
   * Subclasses pass in the views they located. Backdrop comes before poster, matching slots 1 and
   * 2 in the subclass.
   */
  protected LayoutMediaPosterBackdropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView backdrop,
      com.facebook.drawee.view.SimpleDraweeView poster) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backdrop = backdrop;
    this.poster = poster;
  }

  @NonNull
  public static LayoutMediaPosterBackdropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMediaPosterBackdropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_media_poster_backdrop. The views are attached to root only when
    // attachToRoot is true and root is non-null.
    return ViewDataBinding.<LayoutMediaPosterBackdropBinding>inflateInternal(inflater, R.layout.layout_media_poster_backdrop, root, attachToRoot, component);
  }
}
