/*
 * Abstract binding for fragment_webview whose two public fields are child bindings of included
 * layouts, a toolbar and a web view layout, rather than plain views. The factories resolve this
 * layout and cast whatever the data binding runtime returns. The overloads without a component
 * supply DataBindingUtil's default component.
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

public abstract class FragmentWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarDialogBinding layoutToolbar;

  @NonNull
  public final LayoutWebviewBinding layoutWebView;

  /**
   * The subclass passes child bindings it has already built, and they are stored as they are.
   */
  public FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarDialogBinding layoutToolbar, LayoutWebviewBinding layoutWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    this.layoutWebView = layoutWebView;
  }

  public static FragmentWebviewBinding bind(@NonNull View view) {
    // Wraps an existing view hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the result to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only if the binding found for view is a FragmentWebviewBinding.
    return (FragmentWebviewBinding)bind(component, view, R.layout.fragment_webview);
  }

  @Deprecated
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentWebviewBinding)inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the view gets no parent layout parameters and is not attached
    // anywhere.
    return (FragmentWebviewBinding)inflateInternal(inflater, R.layout.fragment_webview, null, false, component);
  }
}
