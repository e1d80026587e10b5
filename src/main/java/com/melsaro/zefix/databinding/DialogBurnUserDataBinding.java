/*
 * Typed handle on the dialog_burn_user_data layout. It exposes a MaterialButton, two MyTextView
 * fields and a MyImageView as public final fields, filled by the concrete subclass through the
 * constructor. Every static bind or inflate overload reaches the data binding runtime with
 * R.layout.dialog_burn_user_data, either directly or through another overload. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyImageView;
import brameno.library.widget.MyTextView;

public abstract class DialogBurnUserDataBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton action;

  @NonNull
  public final MyTextView description;

  @NonNull
  public final MyImageView logo;

  @NonNull
  public final MyTextView title;

  /**
   * Parameters follow alphabetical field order; description and title are both MyTextView, so
   * swapping them compiles but mislabels the views.
   */
  public DialogBurnUserDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton action, MyTextView description, MyImageView logo, MyTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.description = description;
    this.logo = logo;
    this.title = title;
  }

  /**
   * Expects an already inflated dialog_burn_user_data root; the runtime picks the binding class by
   * that layout id.
   */
  public static DialogBurnUserDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBurnUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBurnUserDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The component argument is passed through unchanged.
    return ViewDataBinding.<DialogBurnUserDataBinding>bind(component, view, R.layout.dialog_burn_user_data);
  }

  @Deprecated
  @NonNull
  public static DialogBurnUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBurnUserDataBinding>inflateInternal(inflater, R.layout.dialog_burn_user_data, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBurnUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the detached inflate overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBurnUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and with attachToRoot false, so the caller attaches the root
    // itself.
    return ViewDataBinding.<DialogBurnUserDataBinding>inflateInternal(inflater, R.layout.dialog_burn_user_data, null, false, component);
  }
}
