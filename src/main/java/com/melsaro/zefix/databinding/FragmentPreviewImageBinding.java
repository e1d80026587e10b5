/*
 * Exposes one zoomable image view from a layout through a public field that is set once in the
 * constructor. The concrete lookup of that view happens in FragmentPreviewImageBindingImpl.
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

public abstract class FragmentPreviewImageBinding extends ViewDataBinding {
  @NonNull
  public final com.facebook.zoomable.ZoomableDraweeView image;


  protected FragmentPreviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.facebook.zoomable.ZoomableDraweeView image) {
    // The parent is initialised first; the image reference is assigned after it and never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
