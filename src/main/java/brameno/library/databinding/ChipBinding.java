/*
 * Typed binding for the chip layout, which exposes no child views. The class only holds static
 * inflate and bind entry points. Each overload without a component argument forwards
 * DataBindingUtil's default component, and ViewDataBinding creates the concrete subclass.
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

public abstract class ChipBinding extends ViewDataBinding {
  /**
   * No view fields are passed up; this binding only wraps the root view.
   */
  public ChipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ChipBinding>inflateInternal(inflater, R.layout.chip, null, false, component);
  }

  @NonNull
  public static ChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChipBinding>inflateInternal(inflater, R.layout.chip, root, attachToRoot, component);
  }

  public static ChipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the chip layout.
    return (ChipBinding)bind(component, view, R.layout.chip);
  }
}
