/*
 * Declares the typed view fields of the rating dialog layout and the static entry points that
 * produce them, either by inflating the layout or by binding a view tree that already exists. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout's id, and both bind
 * overloads end in the base bind. The overloads without a component argument supply
 * DataBindingUtil's default. Fields are final and are set once in the constructor from views that
 * the concrete subclass has already looked up.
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

import brameno.library.ui.views.ButtonSelectionView;
import brameno.library.widget.MyImageView;
import brameno.library.widget.MyTextView;

public abstract class DialogRatingDefaultBinding extends ViewDataBinding {

  @NonNull
  public final MyTextView description;

  @NonNull
  public final ButtonSelectionView later;

  @NonNull
  public final MyImageView logo;

  @NonNull
  public final ButtonSelectionView rateApp;

  @NonNull
  public final MyTextView title;

  /**
   * Views arrive by position, so changing the parameter order would silently swap same-typed
   * fields, such as later and rateApp or description and title, without a compile error.
   */
  public DialogRatingDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView description, ButtonSelectionView later, MyImageView logo, ButtonSelectionView rateApp,
      MyTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.later = later;
    this.logo = logo;
    this.rateApp = rateApp;
    this.title = title;
  }

  @NonNull
  public static DialogRatingDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToParent
    // false, so the new root is not added to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRatingDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRatingDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogRatingDefaultBinding>inflateInternal(inflater, R.layout.dialog_rating_default, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DialogRatingDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRatingDefaultBinding>inflateInternal(inflater, R.layout.dialog_rating_default, null, false, component);
  }

  public static DialogRatingDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRatingDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the base bind returns a binding of some other type.
    return (DialogRatingDefaultBinding)bind(component, view, R.layout.dialog_rating_default);
  }
}
