package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class FragmentNewAppBinding extends ViewDataBinding {
  @NonNull
  public final brameno.library.widget.helper.ToolbarSingleHelper appBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;


  protected FragmentNewAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      brameno.library.widget.helper.ToolbarSingleHelper appBar,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentNewAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewAppBinding>inflateInternal(inflater, R.layout.fragment_new_app, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewAppBinding>inflateInternal(inflater, R.layout.fragment_new_app, null, false, component);
  }

  public static FragmentNewAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewAppBinding)bind(component, view, R.layout.fragment_new_app);
  }
}
