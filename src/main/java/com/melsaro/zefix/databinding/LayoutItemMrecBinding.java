/*
 * Exposes one child view, adView of type ad.NativeExpressViews, as a final field filled by the
 * subclass constructor. There is no inflate method here, so a caller gets an instance only through
 * the subclass.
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

public abstract class LayoutItemMrecBinding extends ViewDataBinding {
  @NonNull
  public final ad.NativeExpressViews adView;


  protected LayoutItemMrecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ad.NativeExpressViews adView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
  }
}
