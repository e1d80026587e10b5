/*
 * Gives typed access to the toolbar_dialog layout: an app bar holding a toolbar with a back button
 * and a title. The static inflate overloads hand R.layout.toolbar_dialog to
 * ViewDataBinding.inflateInternal, optionally with a parent and an attach flag. The bind overloads
 * wrap a view that is already inflated. The concrete subclass supplies the four views to the
 * constructor, which stores them in final fields.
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

import brameno.library.widget.MyAppBarLayout;
import brameno.library.widget.MyImageView;
import brameno.library.widget.MyTextView;
import brameno.library.widget.MyToolbar;

public abstract class ToolbarDialogBinding extends ViewDataBinding {
  @NonNull
  public final MyAppBarLayout appBarLayout;

  @NonNull
  public final MyImageView btnBack;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final MyTextView txtTitle;

  /**
   * appBarLayout receives slot 0 of the mapped views, which is the layout's root view itself.
   */
  public ToolbarDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyAppBarLayout appBarLayout, MyImageView btnBack, MyToolbar toolbar, MyTextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ToolbarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the component overload with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller is responsible for placing the returned
    // root.
    return ViewDataBinding.<ToolbarDialogBinding>inflateInternal(inflater, R.layout.toolbar_dialog, null, false, component);
  }

  @NonNull
  public static ToolbarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarDialogBinding>inflateInternal(inflater, R.layout.toolbar_dialog, root, attachToRoot, component);
  }

  public static ToolbarDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from toolbar_dialog, and the cast relies on that.
    return (ToolbarDialogBinding)bind(component, view, R.layout.toolbar_dialog);
  }
}
