/*
 * Declares the welcome dialog's three typed view fields, a logo image with title and description
 * text, and the static ways to get a binding for it. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with the dialog_welcome layout id, while the bind overloads wrap
 * a view tree that is already inflated. Calls without a component use DataBindingUtil's default.
 * The fields are final and are filled only through the constructor.
 */
package brameno.library.databinding;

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

public abstract class DialogWelcomeBinding extends ViewDataBinding {

  @NonNull
  public final MyTextView description;

  @NonNull
  public final MyImageView logo;

  @NonNull
  public final MyTextView title;

  /**
   * Both text views share the type MyTextView, so swapping the description and title arguments
   * would still compile and bind each field to the other view.
   */
  public DialogWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView description, MyImageView logo, MyTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.logo = logo;
    this.title = title;
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogWelcomeBinding>inflateInternal(inflater, R.layout.dialog_welcome, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as parent with attachToParent false leaves the inflated root detached, so the
    // caller must add it to a container itself.
    return ViewDataBinding.<DialogWelcomeBinding>inflateInternal(inflater, R.layout.dialog_welcome, null, false, component);
  }

  public static DialogWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the base bind yields a binding of another class.
    return (DialogWelcomeBinding)bind(component, view, R.layout.dialog_welcome);
  }
}
