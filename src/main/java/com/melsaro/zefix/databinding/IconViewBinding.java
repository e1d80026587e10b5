/*
 * Holds an image view and a text view, the parts of a tab icon layout, as public fields set once
 * in the constructor. IconViewBindingImpl finds the two views and passes them in this order.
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

public abstract class IconViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView tabicon;

  @NonNull
  public final android.widget.TextView tabtext;


  /**
   * tabicon must come first and tabtext second, matching the slot casts in IconViewBindingImpl.
   */
  protected IconViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView tabicon,
      android.widget.TextView tabtext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabicon = tabicon;
    this.tabtext = tabtext;
  }
}
