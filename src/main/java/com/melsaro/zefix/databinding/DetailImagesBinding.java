/*
 * Typed handle on the detail_images layout. It exposes five non-root views as public final fields:
 * two LinearLayouts and the play FrameLayout, CardView and arrow ImageView. The constructor only
 * stores views that the concrete subclass has already looked up by id. The static bind and inflate
 * overloads pass R.layout.detail_images to the data binding runtime, either directly or through
 * another overload, and those without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class DetailImagesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearCardsContenedor;

  @NonNull
  public final LinearLayout mygallery;

  @NonNull
  public final ImageView playBtnArrow;

  @NonNull
  public final CardView playCardview;

  @NonNull
  public final FrameLayout playFramelayout;

  /**
   * The parameters follow the field names in alphabetical order. The two LinearLayout parameters
   * share a type, so swapping them still compiles but stores each view under the other's name.
   */
  public DetailImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearCardsContenedor, LinearLayout mygallery, ImageView playBtnArrow,
      CardView playCardview, FrameLayout playFramelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearCardsContenedor = linearCardsContenedor;
    this.mygallery = mygallery;
    this.playBtnArrow = playBtnArrow;
    this.playCardview = playCardview;
    this.playFramelayout = playFramelayout;
  }

  public static DetailImagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailImagesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from detail_images, since the runtime resolves the binding class by this
    // layout id.
    return ViewDataBinding.<DetailImagesBinding>bind(component, view, R.layout.detail_images);
  }

  @Deprecated
  @NonNull
  public static DetailImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailImagesBinding>inflateInternal(inflater, R.layout.detail_images, root, attachToRoot, component);
  }

  @NonNull
  public static DetailImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and with attachToRoot false, leaving placement to the caller.
    return ViewDataBinding.<DetailImagesBinding>inflateInternal(inflater, R.layout.detail_images, null, false, component);
  }
}
