/*
 * Abstract binding base with a single public SimpleDraweeView field, backdrop. The constructor
 * forwards the binding component, root and observable-field count to ViewDataBinding and stores
 * the view that FragmentBackdropBindingImpl takes from bindings[1].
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

public abstract class FragmentBackdropBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView backdrop;


  protected FragmentBackdropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView backdrop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backdrop = backdrop;
  }
}
