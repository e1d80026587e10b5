package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class DialogMoreActionsBinding extends ViewDataBinding {
  @NonNull
  public final brameno.library.ui.views.ButtonSelectionView report;

  @NonNull
  public final brameno.library.ui.views.ButtonSelectionView shareToCalendar;


  protected DialogMoreActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      brameno.library.ui.views.ButtonSelectionView report,
      brameno.library.ui.views.ButtonSelectionView shareToCalendar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.report = report;
    this.shareToCalendar = shareToCalendar;
  }

  @NonNull
  public static DialogMoreActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMoreActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMoreActionsBinding>inflateInternal(inflater, R.layout.dialog_more_actions, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMoreActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMoreActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogMoreActionsBinding>inflateInternal(inflater, R.layout.dialog_more_actions, null, false, component);
  }

  public static DialogMoreActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMoreActionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMoreActionsBinding)bind(component, view, R.layout.dialog_more_actions);
  }
}
