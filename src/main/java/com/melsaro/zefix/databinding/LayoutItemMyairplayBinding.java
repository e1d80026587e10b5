/*
 * Exposes the single title view, a brameno.library.widget.MyTextView, in a final field set once by
 * the subclass constructor. It declares no inflate method, so instances come only from the
 * subclass.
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

public abstract class LayoutItemMyairplayBinding extends ViewDataBinding {
  @NonNull
  public final brameno.library.widget.MyTextView title;


  protected LayoutItemMyairplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      brameno.library.widget.MyTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }
}
