/*
 * Abstract binding base that holds six views as public final fields: a ViewPager, two MyTextView
 * labels and three MyImageView buttons, so callers reach them without findViewById. The
 * constructor first hands the binding component, root and observable-field count to
 * ViewDataBinding, then stores each view. ActivityPreviewImagesBindingImpl passes them from the
 * mapBindings array in the order viewPager, btnBack, txtTitle, txtResolution, btnShare,
 * btnDownload, which must match the parameter order here.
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

public abstract class ActivityPreviewImagesBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final brameno.library.widget.MyImageView btnBack;

  @NonNull
  public final brameno.library.widget.MyTextView txtTitle;

  @NonNull
  public final brameno.library.widget.MyTextView txtResolution;

  @NonNull
  public final brameno.library.widget.MyImageView btnShare;

  @NonNull
  public final brameno.library.widget.MyImageView btnDownload;


  protected ActivityPreviewImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager.widget.ViewPager viewPager,
      brameno.library.widget.MyImageView btnBack,
      brameno.library.widget.MyTextView txtTitle,
      brameno.library.widget.MyTextView txtResolution,
      brameno.library.widget.MyImageView btnShare,
      brameno.library.widget.MyImageView btnDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.btnBack = btnBack;
    this.txtTitle = txtTitle;
    this.txtResolution = txtResolution;
    this.btnShare = btnShare;
    this.btnDownload = btnDownload;
  }
}
