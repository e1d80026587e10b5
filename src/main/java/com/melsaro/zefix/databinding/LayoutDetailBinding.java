/*
 * Exposes the detail panel's views, six MyTextView fields and a ChipGroup for genres, as final
 * fields, and inflates R.layout.layout_detail. A subclass resolves each view from the inflated
 * tree and passes them in the constructor order release, country, duration, imdb, votes,
 * genreGroup, description. The inflate overloads route through ViewDataBinding.inflateInternal
 * with the default component.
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

public abstract class LayoutDetailBinding extends ViewDataBinding {
  @NonNull
  public final brameno.library.widget.MyTextView release;

  @NonNull
  public final brameno.library.widget.MyTextView country;

  @NonNull
  public final brameno.library.widget.MyTextView duration;

  @NonNull
  public final brameno.library.widget.MyTextView imdb;

  @NonNull
  public final brameno.library.widget.MyTextView votes;

  @NonNull
  public final com.google.android.material.chip.ChipGroup genreGroup;

  @NonNull
  public final brameno.library.widget.MyTextView description;


  /**
   * Six of the seven parameters are MyTextView, so only argument position ties each text view to
   * its field; mixing two up would still compile but swap which view a caller gets.
   */
  protected LayoutDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      brameno.library.widget.MyTextView release,
      brameno.library.widget.MyTextView country,
      brameno.library.widget.MyTextView duration,
      brameno.library.widget.MyTextView imdb,
      brameno.library.widget.MyTextView votes,
      com.google.android.material.chip.ChipGroup genreGroup,
      brameno.library.widget.MyTextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.release = release;
    this.country = country;
    this.duration = duration;
    this.imdb = imdb;
    this.votes = votes;
    this.genreGroup = genreGroup;
    this.description = description;
  }

  @NonNull
  public static LayoutDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDetailBinding>inflateInternal(inflater, R.layout.layout_detail, root, attachToRoot, component);
  }
}
