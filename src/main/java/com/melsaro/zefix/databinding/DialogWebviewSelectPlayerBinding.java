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

  public static DialogWebviewSelectPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWebviewSelectPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWebviewSelectPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<DialogWebviewSelectPlayerBinding>bind(component, view, R.layout.dialog_webview_select_player);
  }

  @Deprecated
  @NonNull
  public static DialogWebviewSelectPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWebviewSelectPlayerBinding>inflateInternal(inflater, R.layout.dialog_webview_select_player, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWebviewSelectPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWebviewSelectPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWebviewSelectPlayerBinding>inflateInternal(inflater, R.layout.dialog_webview_select_player, null, false, component);
  }
}
