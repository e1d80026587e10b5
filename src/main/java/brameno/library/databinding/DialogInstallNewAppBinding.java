/*
 * Typed binding for the install-new-app dialog layout. It exposes five views as final fields: an
 * action button, a close image, description and title text, and a drawee image. The static inflate
 * and bind methods pass the dialog_install_new_app layout id to ViewDataBinding, which creates the
 * concrete binding. Overloads without a component argument use DataBindingUtil's default
 * component.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyImageView;
import brameno.library.widget.MyTextView;

public abstract class DialogInstallNewAppBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton action;

  @NonNull
  public final MyImageView btnClose;

  @NonNull
  public final MyTextView description;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final MyTextView title;

  /**
   * The concrete binding must supply the views in this parameter order; the fields never change
   * after construction.
   */
  public DialogInstallNewAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton action, MyImageView btnClose, MyTextView description,
      SimpleDraweeView image, MyTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.btnClose = btnClose;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static DialogInstallNewAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInstallNewAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: parent is null and attachToRoot is false, so the caller adds the root to
    // a container itself.
    return ViewDataBinding.<DialogInstallNewAppBinding>inflateInternal(inflater, R.layout.dialog_install_new_app, null, false, component);
  }

  @NonNull
  public static DialogInstallNewAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInstallNewAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses root for layout parameters and adds the view to it only when attachToRoot is true.
    return ViewDataBinding.<DialogInstallNewAppBinding>inflateInternal(inflater, R.layout.dialog_install_new_app, root, attachToRoot, component);
  }

  public static DialogInstallNewAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInstallNewAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an existing view from this layout; a view from any other
    // layout fails the cast.
    return (DialogInstallNewAppBinding)bind(component, view, R.layout.dialog_install_new_app);
  }
}
