/*
 * Abstract binding base exposing a MyImageView close button and a RecyclerView list as public
 * final fields. The constructor is public; it calls ViewDataBinding with the binding component,
 * root and observable-field count, then stores the two views that
 * DialogWebviewSelectPlayerBindingImpl reads from slots 1 and 2.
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

import androidx.recyclerview.widget.RecyclerView;

import brameno.library.widget.MyImageView;

public abstract class DialogWebviewSelectPlayerBinding extends ViewDataBinding {
  @NonNull
  public final MyImageView close;

  @NonNull
  public final RecyclerView recyclerView;

  public DialogWebviewSelectPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyImageView close, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.recyclerView = recyclerView;
  }
}
