/*
 * Holds direct references to the two views of the movie_list layout, a TextView named empty and a
 * RecyclerView named rv, and builds itself by inflating that layout. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates R.layout.movie_list and returns a concrete
 * subclass that fills these fields through the constructor.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hd.movies.vidman.movcy.R;

public abstract class MovieListBinding extends ViewDataBinding {
  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView rv;

  public MovieListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView empty, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.rv = rv;
  }

  @NonNull
  public static MovieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MovieListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MovieListBinding>inflateInternal(inflater, R.layout.movie_list, root, attachToRoot, component);
  }
}
