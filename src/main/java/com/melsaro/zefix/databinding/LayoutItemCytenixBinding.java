/*
 * Exposes the image, quality and title child views of the layout_item_cytenix layout as final
 * fields, so callers reach them without looking them up. The static inflate methods inflate that
 * layout through the data binding library and return the concrete binding it builds for it. The
 * three-argument form only supplies the default binding component to the deprecated four-argument
 * form.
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

public abstract class LayoutItemCytenixBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView image;

  @NonNull
  public final brameno.library.widget.MyTextView quality;

  @NonNull
  public final brameno.library.widget.MyTextView title;


  /**
   * Only subclasses call this, passing views already found in the inflated tree; the fields never
   * change afterwards.
   */
  protected LayoutItemCytenixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView image,
      brameno.library.widget.MyTextView quality,
      brameno.library.widget.MyTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.quality = quality;
    this.title = title;
  }

  @NonNull
  public static LayoutItemCytenixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemCytenixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_item_cytenix. When attachToRoot is true and root is
    // non-null, the new views are added to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<LayoutItemCytenixBinding>inflateInternal(inflater, R.layout.layout_item_cytenix, root, attachToRoot, component);
  }
}
