/*
 * Holds typed references to four views of a report layout: a close image, a group of report
 * options, a checkbox and a send button. Each reference is assigned once in the protected
 * constructor and read directly by callers, while FragmentReportBindingImpl supplies the views in
 * this parameter order.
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

public abstract class FragmentReportBinding extends ViewDataBinding {
  @NonNull
  public final brameno.library.widget.MyImageView close;

  @NonNull
  public final com.melsaro.zefix.ui.views.ReportGroupView reportGroup;

  @NonNull
  public final brameno.library.widget.MyCheckbox robot;

  @NonNull
  public final com.google.android.material.button.MaterialButton send;


  /**
   * The parameter order must match the casts in FragmentReportBindingImpl (slots 1 to 4), or views
   * would land in the wrong fields or fail to cast.
   */
  protected FragmentReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      brameno.library.widget.MyImageView close,
      com.melsaro.zefix.ui.views.ReportGroupView reportGroup,
      brameno.library.widget.MyCheckbox robot,
      com.google.android.material.button.MaterialButton send) {
    // The parent records the root and the observed-field count before the four view fields are
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.reportGroup = reportGroup;
    this.robot = robot;
    this.send = send;
  }
}
