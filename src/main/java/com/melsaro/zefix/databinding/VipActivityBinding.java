/*
 * Holds nine named views set once by the protected constructor: one Button, three LinearLayouts
 * and five TextViews. Instances come from a concrete subclass that maps the inflated tree and
 * passes each view in, in the order the parameters are declared.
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

public abstract class VipActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button weekSubsBtn;

  /**
   * monthSubsBtn and yearSubsBtn are LinearLayouts, not Buttons like weekSubsBtn, so their click
   * handling goes on the layout itself.
   */
  @NonNull
  public final android.widget.LinearLayout monthSubsBtn;

  @NonNull
  public final android.widget.TextView monthSubsTv;

  @NonNull
  public final android.widget.TextView monthSubsOffTv;

  @NonNull
  public final android.widget.LinearLayout yearSubsBtn;

  @NonNull
  public final android.widget.TextView yearSubsTv;

  @NonNull
  public final android.widget.TextView yearSubsOffTv;

  @NonNull
  public final android.widget.TextView restoreHintTv;

  @NonNull
  public final android.widget.LinearLayout layoutPermission;


  /**
   * Protected, so only subclasses build this type. Arguments are stored in the order given, and
   * none is checked for null.
   */
  protected VipActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button weekSubsBtn,
      android.widget.LinearLayout monthSubsBtn,
      android.widget.TextView monthSubsTv,
      android.widget.TextView monthSubsOffTv,
      android.widget.LinearLayout yearSubsBtn,
      android.widget.TextView yearSubsTv,
      android.widget.TextView yearSubsOffTv,
      android.widget.TextView restoreHintTv,
      android.widget.LinearLayout layoutPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.weekSubsBtn = weekSubsBtn;
    this.monthSubsBtn = monthSubsBtn;
    this.monthSubsTv = monthSubsTv;
    this.monthSubsOffTv = monthSubsOffTv;
    this.yearSubsBtn = yearSubsBtn;
    this.yearSubsTv = yearSubsTv;
    this.yearSubsOffTv = yearSubsOffTv;
    this.restoreHintTv = restoreHintTv;
    this.layoutPermission = layoutPermission;
  }
}
