/*
 * Gives typed access to the six views of the layout_item_mysearch layout through final fields. The
 * inflate overloads create a new tree from that layout, and the bind overloads attach to a tree
 * already built from it. Overloads without a component argument forward DataBindingUtil's default
 * component to the deprecated forms, which do the work. The fields are assigned once in the
 * constructor, and a subclass is responsible for finding the right views to pass in.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyTextView;

public abstract class LayoutItemMysearchBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageView hot;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final MyTextView quality;

  @NonNull
  public final MyTextView rate;

  @NonNull
  public final MyTextView title;

  /**
   * Parameter order is contentView, hot, image, quality, rate, title. A subclass must follow this
   * order, even though its own id slots are numbered differently.
   */
  public LayoutItemMysearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentView, ImageView hot, SimpleDraweeView image, MyTextView quality,
      MyTextView rate, MyTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.hot = hot;
    this.image = image;
    this.quality = quality;
    this.rate = rate;
    this.title = title;
  }

  @NonNull
  public static LayoutItemMysearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemMysearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root is unattached and gets no layout params from a
    // container.
    return ViewDataBinding.<LayoutItemMysearchBinding>inflateInternal(inflater, R.layout.layout_item_mysearch, null, false, component);
  }

  @NonNull
  public static LayoutItemMysearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemMysearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, provides layout params; the new tree joins root only if attachToRoot is
    // true.
    return ViewDataBinding.<LayoutItemMysearchBinding>inflateInternal(inflater, R.layout.layout_item_mysearch, root, attachToRoot, component);
  }

  public static LayoutItemMysearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemMysearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from layout_item_mysearch.
    return (LayoutItemMysearchBinding)bind(component, view, R.layout.layout_item_mysearch);
  }
}
