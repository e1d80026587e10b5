/*
 * Exposes the views of the two_button_dialog layout: a title, a content text, two dividers, and a
 * positive and a negative button. The static inflate overloads pass R.layout.two_button_dialog to
 * ViewDataBinding.inflateInternal, with or without a parent. The bind overloads look up the
 * binding of a view already inflated from that layout. The views arrive through the constructor in
 * a fixed order and are kept in final fields.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class TwoButtonDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final View divider2V;

  @NonNull
  public final View divider3V;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Both buttons share a type, and so do both dividers. Passing them in the wrong order therefore
   * compiles but swaps them.
   */
  public TwoButtonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, View divider2V, View divider3V, TextView negativeBtn,
      TextView positiveBtn, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.divider2V = divider2V;
    this.divider3V = divider3V;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.titleTv = titleTv;
  }

  @NonNull
  public static TwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller attaches the returned root.
    return ViewDataBinding.<TwoButtonDialogBinding>inflateInternal(inflater, R.layout.two_button_dialog, null, false, component);
  }

  @NonNull
  public static TwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<TwoButtonDialogBinding>inflateInternal(inflater, R.layout.two_button_dialog, root, attachToRoot, component);
  }

  public static TwoButtonDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwoButtonDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from two_button_dialog, because the base bind
    // chooses the binding class by that layout id.
    return (TwoButtonDialogBinding)bind(component, view, R.layout.two_button_dialog);
  }
}
