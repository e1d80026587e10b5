/*
 * Gives typed access to a trailer row's SimpleDraweeView image and play ImageView, plus factory
 * methods that inflate R.layout.item_trailer and return the matching binding. The three-argument
 * inflate fills in DataBindingUtil's default component and delegates to the four-argument form,
 * which hands the work to ViewDataBinding.inflateInternal.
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

public abstract class ItemTrailerBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView image;

  @NonNull
  public final android.widget.ImageView play;


  protected ItemTrailerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView image,
      android.widget.ImageView play) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.play = play;
  }

  @NonNull
  public static ItemTrailerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTrailerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrailerBinding>inflateInternal(inflater, R.layout.item_trailer, root, attachToRoot, component);
  }
}
