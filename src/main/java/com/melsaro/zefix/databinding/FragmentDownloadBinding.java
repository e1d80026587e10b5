/*
 * Gives typed access to the six views of the fragment_download layout. Every bind and inflate
 * method ends in a ViewDataBinding base call made with R.layout.fragment_download, and the result
 * is cast to this type. The overloads without a component argument pass the default component. The
 * constructor only stores views that the subclass has already found, so each field is final.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.hd.movies.vidman.movcy.R;

import brameno.library.ui.helper.RecyclerViewHelper;

public abstract class FragmentDownloadBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final SimpleDraweeView image;

  /**
   * Typed as RecyclerViewHelper, so callers use that class's own members directly.
   */
  @NonNull
  public final RecyclerViewHelper layoutRecyclerView;

  @NonNull
  public final AppCompatTextView pause;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the fields in alphabetical order. pause and title are both
   * AppCompatTextView, so swapping them still compiles but wires the wrong view.
   */
  public FragmentDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, SimpleDraweeView image, RecyclerViewHelper layoutRecyclerView,
      AppCompatTextView pause, AppCompatTextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.image = image;
    this.layoutRecyclerView = layoutRecyclerView;
    this.pause = pause;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Wraps an already inflated fragment_download view, using the default component.
   */
  public static FragmentDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only serves as the parent for inflation, and the caller adds the
   * view later.
   */
  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_download.
   */
  @Deprecated
  public static FragmentDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDownloadBinding)bind(component, view, R.layout.fragment_download);
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id given here, which the cast depends on.
    return (FragmentDownloadBinding)inflateInternal(inflater, R.layout.fragment_download, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root.
   */
  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false directly to inflateInternal.
    return (FragmentDownloadBinding)inflateInternal(inflater, R.layout.fragment_download, null, false, component);
  }
}
