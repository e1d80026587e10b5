/*
 * Holds the tvTitle TextView and downloadState ImageView of its layout as final fields, set once
 * by a subclass constructor. No inflate method is declared here, so an instance exists only where
 * the subclass is built from an already inflated root.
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

public abstract class LayoutItemEpslistBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView downloadState;


  protected LayoutItemEpslistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle,
      android.widget.ImageView downloadState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.downloadState = downloadState;
  }
}
