/*
 * Holds typed references to a movie list view and a "no data" text view, assigned once in the
 * constructor and read directly by callers. FragmentNotificationBindingImpl finds the two views in
 * the inflated layout and passes them in.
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

public abstract class FragmentNotificationBinding extends ViewDataBinding {
  @NonNull
  public final com.melsaro.zefix.ui.views.RecyclerMoviesView movies;

  @NonNull
  public final brameno.library.widget.MyTextView noData;


  /**
   * Protected, so only a subclass that has already located both views can build one.
   */
  protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.melsaro.zefix.ui.views.RecyclerMoviesView movies,
      brameno.library.widget.MyTextView noData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.movies = movies;
    this.noData = noData;
  }
}
