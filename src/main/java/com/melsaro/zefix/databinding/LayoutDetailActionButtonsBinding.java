/*
 * Gives typed access to the four ButtonSelectionView buttons of the action row (watch, favorite,
 * share, more) and inflates R.layout.layout_detail_action_buttons. Callers normally use the
 * three-argument inflate, which passes the default component to the deprecated four-argument
 * overload. That overload calls ViewDataBinding.inflateInternal, and the resulting object has all
 * four fields set.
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

public abstract class LayoutDetailActionButtonsBinding extends ViewDataBinding {
  @NonNull
  public final brameno.library.ui.views.ButtonSelectionView watch;

  @NonNull
  public final brameno.library.ui.views.ButtonSelectionView favorite;

  @NonNull
  public final brameno.library.ui.views.ButtonSelectionView share;

  @NonNull
  public final brameno.library.ui.views.ButtonSelectionView more;


  /**
   * All four parameters share one type, so their order (watch, favorite, share, more) is the only
   * thing linking each argument to its field.
   */
  protected LayoutDetailActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      brameno.library.ui.views.ButtonSelectionView watch,
      brameno.library.ui.views.ButtonSelectionView favorite,
      brameno.library.ui.views.ButtonSelectionView share,
      brameno.library.ui.views.ButtonSelectionView more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.watch = watch;
    this.favorite = favorite;
    this.share = share;
    this.more = more;
  }

  @NonNull
  public static LayoutDetailActionButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; then attachToRoot has no effect and the inflated view has no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDetailActionButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailActionButtonsBinding>inflateInternal(inflater, R.layout.layout_detail_action_buttons, root, attachToRoot, component);
  }
}
