/*
 * Holds the MaterialButton action of R.layout.item_webview_player and offers inflate factories for
 * it. Both overloads end in ViewDataBinding.inflateInternal with that layout resource, so the
 * result is typed as ItemWebviewPlayerBinding and its action field already points at the inflated
 * button.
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

public abstract class ItemWebviewPlayerBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton action;


  protected ItemWebviewPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton action) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
  }

  @NonNull
  public static ItemWebviewPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWebviewPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWebviewPlayerBinding>inflateInternal(inflater, R.layout.item_webview_player, root, attachToRoot, component);
  }
}
