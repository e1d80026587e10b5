/*
 * References the four named views of one movie_list_item row: two ImageViews (artImgIv,
 * editorChoiceIv) and two TextViews (artTitle, newTagTv). Both inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.movie_list_item and return a concrete subclass
 * whose constructor supplies these references.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hd.movies.vidman.movcy.R;

public abstract class MovieListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView artImgIv;

  @NonNull
  public final TextView artTitle;

  @NonNull
  public final ImageView editorChoiceIv;

  @NonNull
  public final TextView newTagTv;

  public MovieListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView artImgIv, TextView artTitle, ImageView editorChoiceIv, TextView newTagTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artImgIv = artImgIv;
    this.artTitle = artTitle;
    this.editorChoiceIv = editorChoiceIv;
    this.newTagTv = newTagTv;
  }

  @NonNull
  public static MovieListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form passes DataBindingUtil's default component, which is null unless the
    // app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MovieListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot behaves as it does with LayoutInflater: when it is false, root only supplies
    // layout params and the row is not added to it.
    return ViewDataBinding.<MovieListItemBinding>inflateInternal(inflater, R.layout.movie_list_item, root, attachToRoot, component);
  }
}
