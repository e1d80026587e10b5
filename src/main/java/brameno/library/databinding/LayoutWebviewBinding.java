/*
 * Abstract binding for the web view layout. It exposes a ProgressBar, a SwipeRefreshLayout and a
 * WebView as final fields. The static bind and inflate methods forward to deprecated overloads,
 * adding DataBindingUtil.getDefaultComponent() where no component is given. Those overloads call
 * ViewDataBinding.bind or inflateInternal with R.layout.layout_webview and cast the result to this
 * type. LayoutWebviewBindingImpl provides the concrete views.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hd.movies.vidman.movcy.R;

public abstract class LayoutWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final WebView webView;

  /**
   * Fields are assigned in parameter order, and the subclass passes its array slots rearranged to
   * fit that order.
   */
  public LayoutWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, SwipeRefreshLayout swipeRefreshLayout, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webView = webView;
  }

  /**
   * Binds a view tree that was inflated from layout_webview, using the default component.
   */
  public static LayoutWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed. The tree then has no parent and no parent layout parameters,
    // whatever attachToRoot is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.layout_webview resolving to this binding class.
    return (LayoutWebviewBinding)bind(component, view, R.layout.layout_webview);
  }

  @Deprecated
  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together inside inflateInternal, so the returned binding
    // already holds the three views.
    return (LayoutWebviewBinding)inflateInternal(inflater, R.layout.layout_webview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree. The caller is responsible for adding binding.getRoot() to a parent.
    return (LayoutWebviewBinding)inflateInternal(inflater, R.layout.layout_webview, null, false, component);
  }
}
