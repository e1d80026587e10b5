/*
 * Abstract binding for the sort layout, which holds two AppCompatSpinner views exposed as
 * spinnerAlpha and spinnerColumn. Static bind and inflate calls without a component add
 * DataBindingUtil.getDefaultComponent() and go to deprecated overloads. Those overloads pass
 * R.layout.layout_sort to ViewDataBinding.bind or inflateInternal and cast the result to this
 * type. LayoutSortBindingImpl is the subclass that fills the two spinner fields.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class LayoutSortBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSpinner spinnerAlpha;

  @NonNull
  public final AppCompatSpinner spinnerColumn;

  /**
   * Both fields have the same type, so swapping the two arguments still compiles but points each
   * field at the other spinner.
   */
  public LayoutSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSpinner spinnerAlpha, AppCompatSpinner spinnerColumn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinnerAlpha = spinnerAlpha;
    this.spinnerColumn = spinnerColumn;
  }

  /**
   * Use this for a view already inflated from layout_sort.
   */
  public static LayoutSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, root only provides layout parameters and the
    // tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSortBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id identifies which generated binding to create. The cast is valid because
    // layout_sort maps to this class.
    return (LayoutSortBinding)bind(component, view, R.layout.layout_sort);
  }

  @Deprecated
  @NonNull
  public static LayoutSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds in one call with the given parent and attach choice.
    return (LayoutSortBinding)inflateInternal(inflater, R.layout.layout_sort, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so binding.getRoot() has to be added to a container
    // by the caller.
    return (LayoutSortBinding)inflateInternal(inflater, R.layout.layout_sort, null, false, component);
  }
}
