/*
 * Exposes the recyclerView of the layout_trailer layout as a final field. The static inflate
 * methods inflate that layout through the data binding library and return its concrete binding.
 * The three-argument form passes the default component to the deprecated four-argument form.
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

public abstract class LayoutTrailerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;


  /**
   * Set only by subclasses, with the RecyclerView found in the inflated tree.
   */
  protected LayoutTrailerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LayoutTrailerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTrailerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_trailer. The result is added to root only when attachToRoot is true
    // and root is non-null.
    return ViewDataBinding.<LayoutTrailerBinding>inflateInternal(inflater, R.layout.layout_trailer, root, attachToRoot, component);
  }
}
