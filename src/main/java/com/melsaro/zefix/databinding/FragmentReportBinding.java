package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class FragmentReportBinding extends ViewDataBinding {
  @NonNull
  public final brameno.library.widget.MyImageView close;

  @NonNull
  public final com.melsaro.zefix.ui.views.ReportGroupView reportGroup;

  @NonNull
  public final brameno.library.widget.MyCheckbox robot;

  @NonNull
  public final com.google.android.material.button.MaterialButton send;


  protected FragmentReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      brameno.library.widget.MyImageView close,
      com.melsaro.zefix.ui.views.ReportGroupView reportGroup,
      brameno.library.widget.MyCheckbox robot,
      com.google.android.material.button.MaterialButton send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.reportGroup = reportGroup;
    this.robot = robot;
    this.send = send;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReportBinding>inflateInternal(inflater, R.layout.fragment_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentReportBinding>inflateInternal(inflater, R.layout.fragment_report, null, false, component);
  }

  public static FragmentReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReportBinding)bind(component, view, R.layout.fragment_report);
  }
}
