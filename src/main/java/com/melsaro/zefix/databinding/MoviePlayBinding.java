/*
 * Exposes the one named view of the movie_play layout, a FrameLayout called playerContainer, and
 * inflates that layout through ViewDataBinding.inflateInternal.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hd.movies.vidman.movcy.R;

public abstract class MoviePlayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout playerContainer;

  public MoviePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout playerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerContainer = playerContainer;
  }

  @NonNull
  public static MoviePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, and a null component is accepted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MoviePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.movie_play and returns the binding the runtime maps to
    // that layout, cast to MoviePlayBinding.
    return ViewDataBinding.<MoviePlayBinding>inflateInternal(inflater, R.layout.movie_play, root, attachToRoot, component);
  }
}
