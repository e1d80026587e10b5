/*
 * References the search layout's views: a ProgressBar (cpb), a TextView (emptyTv), a RecyclerView
 * (rv) and a platform SearchView. Both inflate overloads resolve to
 * ViewDataBinding.inflateInternal with R.layout.search, and the concrete subclass fills the fields
 * from the inflated tree.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hd.movies.vidman.movcy.R;

public abstract class SearchBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar cpb;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView rv;

  /**
   * This is android.widget.SearchView, the framework class, not the AppCompat one, so listeners
   * must use its types.
   */
  @NonNull
  public final SearchView searchView;

  public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar cpb, TextView emptyTv, RecyclerView rv, SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpb = cpb;
    this.emptyTv = emptyTv;
    this.rv = rv;
    this.searchView = searchView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchBinding>inflateInternal(inflater, R.layout.search, root, attachToRoot, component);
  }
}
