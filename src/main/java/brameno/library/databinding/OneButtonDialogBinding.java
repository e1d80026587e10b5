/*
 * Holds typed references to the views of the one_button_dialog layout: a title, a content text, a
 * divider and a single button. It also offers static factories that return one. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id. Each bind overload ends in
 * the base bind for a view that is already inflated. The concrete subclass built there fills the
 * final fields through the constructor.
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

public abstract class OneButtonDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final View divider2V;

  @NonNull
  public final TextView titleTv;

  /**
   * Subclasses pass the views in this fixed order. The fields are final, so they are set once here
   * and never change afterwards.
   */
  public OneButtonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonBtn, TextView contentTv, View divider2V, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBtn = buttonBtn;
    this.contentTv = contentTv;
    this.divider2V = divider2V;
    this.titleTv = titleTv;
  }

  @NonNull
  public static OneButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default binding component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OneButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached to anything,
    // and the caller must add it to a container.
    return ViewDataBinding.<OneButtonDialogBinding>inflateInternal(inflater, R.layout.one_button_dialog, null, false, component);
  }

  @NonNull
  public static OneButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OneButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OneButtonDialogBinding>inflateInternal(inflater, R.layout.one_button_dialog, root, attachToRoot, component);
  }

  public static OneButtonDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OneButtonDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from one_button_dialog, because the base bind
    // picks the binding class by that layout id.
    return (OneButtonDialogBinding)bind(component, view, R.layout.one_button_dialog);
  }
}
