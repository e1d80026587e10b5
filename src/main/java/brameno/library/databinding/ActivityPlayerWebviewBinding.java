/*
 * Typed view holder for the activity_player_webview layout. It exposes the two relative layouts
 * and the web view as final fields. Its static inflate and bind methods hand the layout id to
 * ViewDataBinding, which builds the concrete binding that fills these fields. Overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import brameno.library.ui.views.VideoEnabledWebView;

public abstract class ActivityPlayerWebviewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout nonVideoLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final VideoEnabledWebView webView;

  /**
   * Called by the concrete binding with views already found in the layout; the fields are final,
   * so they refer to the same views for the binding's whole life.
   */
  public ActivityPlayerWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout nonVideoLayout, RelativeLayout videoLayout, VideoEnabledWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nonVideoLayout = nonVideoLayout;
    this.videoLayout = videoLayout;
    this.webView = webView;
  }

  @NonNull
  public static ActivityPlayerWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ActivityPlayerWebviewBinding>inflateInternal(inflater, R.layout.activity_player_webview, null, false, component);
  }

  @NonNull
  public static ActivityPlayerWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a root is given it is used for layout parameters, and the view is added to it only if
    // attachToRoot is true.
    return ViewDataBinding.<ActivityPlayerWebviewBinding>inflateInternal(inflater, R.layout.activity_player_webview, root, attachToRoot, component);
  }

  public static ActivityPlayerWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayerWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast holds only if that view came from this
    // layout.
    return (ActivityPlayerWebviewBinding)bind(component, view, R.layout.activity_player_webview);
  }
}
