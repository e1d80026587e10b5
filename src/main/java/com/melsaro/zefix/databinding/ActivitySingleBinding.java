/*
 * Abstract binding base exposing two views as public final fields: contentFragment, a FrameLayout,
 * and bannerView, a LinearLayout. Its constructor hands the binding component, root and
 * observable-field count to ViewDataBinding first, then stores the two views that
 * ActivitySingleBindingImpl takes from slots 1 and 2.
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

public abstract class ActivitySingleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentFragment;

  @NonNull
  public final android.widget.LinearLayout bannerView;


  protected ActivitySingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout contentFragment,
      android.widget.LinearLayout bannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFragment = contentFragment;
    this.bannerView = bannerView;
  }
}
