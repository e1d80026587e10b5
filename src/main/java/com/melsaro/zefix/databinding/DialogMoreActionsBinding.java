/*
 * Abstract binding base exposing two ButtonSelectionView fields, report and shareToCalendar. The
 * constructor passes the binding component, root and observable-field count to ViewDataBinding,
 * then stores the two views, which DialogMoreActionsBindingImpl supplies from bindings[1] and
 * bindings[2] in that order.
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
}
