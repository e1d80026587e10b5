/*
 * Holds the three views of the toolbar_single layout: a Toolbar root, a SimpleDraweeView image and
 * an AppCompat title text. The static inflate overloads delegate to
 * ViewDataBinding.inflateInternal with R.layout.toolbar_single. The bind overloads return the
 * binding for a view already inflated from that layout. The constructor fixes the references once
 * in final fields.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.movies.vidman.movcy.R;

public abstract class ToolbarSingleBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The views must be passed as image, title, toolbar. The concrete class supplies the toolbar
   * from the root slot.
   */
  public ToolbarSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView image, AppCompatTextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root gets no layout params from a container.
    return ViewDataBinding.<ToolbarSingleBinding>inflateInternal(inflater, R.layout.toolbar_single, null, false, component);
  }

  @NonNull
  public static ToolbarSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the root is added to root. Otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarSingleBinding>inflateInternal(inflater, R.layout.toolbar_single, root, attachToRoot, component);
  }

  public static ToolbarSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarSingleBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from toolbar_single, and the cast depends on that.
    return (ToolbarSingleBinding)bind(component, view, R.layout.toolbar_single);
  }
}
