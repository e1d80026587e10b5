/*
 * Typed handle on the dialog_about_app layout. It holds four widgets as public final fields: three
 * MyTextView fields (aboutApp, titleTv, version) and the MyImageView logoIv. The constructor only
 * stores views that the concrete subclass has looked up by id. The static bind and inflate
 * overloads go, directly or through another overload, to the runtime with
 * R.layout.dialog_about_app, and those without a component argument use
 * DataBindingUtil.getDefaultComponent().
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

import brameno.library.widget.MyImageView;
import brameno.library.widget.MyTextView;

public abstract class DialogAboutAppBinding extends ViewDataBinding {
  @NonNull
  public final MyTextView aboutApp;

  @NonNull
  public final MyImageView logoIv;

  @NonNull
  public final MyTextView titleTv;

  @NonNull
  public final MyTextView version;

  /**
   * Three MyTextView parameters share a type, so their alphabetical order must be kept or the text
   * views are stored under swapped names.
   */
  public DialogAboutAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView aboutApp, MyImageView logoIv, MyTextView titleTv, MyTextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutApp = aboutApp;
    this.logoIv = logoIv;
    this.titleTv = titleTv;
    this.version = version;
  }

  /**
   * The view should be the root of a dialog_about_app layout, since the binding class is resolved
   * by that id.
   */
  public static DialogAboutAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAboutAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The component argument is forwarded unchanged to the runtime bind call.
    return ViewDataBinding.<DialogAboutAppBinding>bind(component, view, R.layout.dialog_about_app);
  }

  @Deprecated
  @NonNull
  public static DialogAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAboutAppBinding>inflateInternal(inflater, R.layout.dialog_about_app, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, as dialog content usually is
    // before being set on a dialog.
    return ViewDataBinding.<DialogAboutAppBinding>inflateInternal(inflater, R.layout.dialog_about_app, null, false, component);
  }
}
