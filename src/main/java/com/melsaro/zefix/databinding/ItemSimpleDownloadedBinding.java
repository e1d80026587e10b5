/*
 * Exposes four views of a list row, two ImageViews and two TextViews, as final fields. A subclass
 * resolves them from the inflated tree and passes them in constructor order, which must match the
 * field assignments below.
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

public abstract class ItemSimpleDownloadedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView selectImage;

  @NonNull
  public final android.widget.ImageView thumbImage;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView sizeText;


  /**
   * Argument order is selectImage, thumbImage, name, sizeText; swapping two arguments of the same
   * type would still compile but wire the wrong view into the field.
   */
  protected ItemSimpleDownloadedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView selectImage,
      android.widget.ImageView thumbImage,
      android.widget.TextView name,
      android.widget.TextView sizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectImage = selectImage;
    this.thumbImage = thumbImage;
    this.name = name;
    this.sizeText = sizeText;
  }
}
