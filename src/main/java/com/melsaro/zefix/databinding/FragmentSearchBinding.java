/*
 * Holds typed references to a toolbar helper and a realm search list from one layout, both
 * assigned once in the constructor. FragmentSearchBindingImpl finds these views and passes them
 * in.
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

import brameno.library.widget.helper.ToolbarSingleHelper;
import co.dalrevex.realmsearchview.RealmSearchView;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarSingleHelper appBar;

  @NonNull
  public final RealmSearchView recyclerView;

  /**
   * Public, unlike the sibling bindings' protected constructors, so code outside a subclass can
   * build one with views it already has.
   */
  public FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarSingleHelper appBar, RealmSearchView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
  }
}
