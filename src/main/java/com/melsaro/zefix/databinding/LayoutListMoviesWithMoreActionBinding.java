/*
 * Gives typed access to four views of the layout_list_movies_with_more_action layout through final
 * fields: a MaterialButton, a label, a title ConstraintLayout and a RecyclerView. The inflate
 * overloads create the tree from that layout, and the bind overloads attach to an existing one.
 * Overloads without a component argument forward DataBindingUtil's default component to the
 * deprecated variants. A subclass locates the views and supplies them to the constructor once, and
 * the fields never change afterward.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyTextView;

public abstract class LayoutListMoviesWithMoreActionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnMore;

  @NonNull
  public final MyTextView label;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order is btnMore, label, layoutTitle, recyclerView. A subclass must keep this order
   * when it passes the views it found.
   */
  public LayoutListMoviesWithMoreActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnMore, MyTextView label,
      ConstraintLayout layoutTitle, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.label = label;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LayoutListMoviesWithMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutListMoviesWithMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is unattached and ignores any container layout
    // params.
    return ViewDataBinding.<LayoutListMoviesWithMoreActionBinding>inflateInternal(inflater, R.layout.layout_list_movies_with_more_action, null, false, component);
  }

  @NonNull
  public static LayoutListMoviesWithMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutListMoviesWithMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is non-null, it supplies layout params, and the tree is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutListMoviesWithMoreActionBinding>inflateInternal(inflater, R.layout.layout_list_movies_with_more_action, root, attachToRoot, component);
  }

  public static LayoutListMoviesWithMoreActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutListMoviesWithMoreActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_list_movies_with_more_action.
    return (LayoutListMoviesWithMoreActionBinding)bind(component, view, R.layout.layout_list_movies_with_more_action);
  }
}
