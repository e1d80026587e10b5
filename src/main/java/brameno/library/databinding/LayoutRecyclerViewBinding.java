/*
 * Abstract binding for a list screen layout. It exposes the ProgressBar, RecyclerView, SortView,
 * SwipeRefreshLayout and the MyTextView txtNodData as final fields. The static bind and inflate
 * methods end in deprecated overloads that take a component, call ViewDataBinding.bind or
 * inflateInternal with R.layout.layout_recycler_view, and cast the result. Calls without a
 * component pass DataBindingUtil.getDefaultComponent(). A subclass such as
 * LayoutRecyclerViewBindingImpl supplies the views, so the fields are set once in the constructor
 * and never reassigned.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hd.movies.vidman.movcy.R;

import brameno.library.ui.views.SortView;
import brameno.library.widget.MyTextView;

public abstract class LayoutRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SortView sortView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MyTextView txtNodData;

  /**
   * Parameters follow the field order here, not the slot order used by the subclass. The subclass
   * reorders its array to match.
   */
  public LayoutRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView recyclerView, SortView sortView,
      SwipeRefreshLayout swipeRefreshLayout, MyTextView txtNodData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.sortView = sortView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtNodData = txtNodData;
  }

  /**
   * Binds an existing view from layout_recycler_view using the default component.
   */
  public static LayoutRecyclerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. In that case attachToRoot has nothing to attach to, and the tree comes
    // back without parent layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecyclerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to LayoutRecyclerViewBinding depends on the layout id passed here resolving to this
    // binding class.
    return (LayoutRecyclerViewBinding)bind(component, view, R.layout.layout_recycler_view);
  }

  @Deprecated
  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A single inflateInternal call both inflates layout_recycler_view and builds its binding, so
    // callers never see an unbound tree.
    return (LayoutRecyclerViewBinding)inflateInternal(inflater, R.layout.layout_recycler_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, no attach and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is returned detached, so the caller must add binding.getRoot() to a container
    // before it is shown.
    return (LayoutRecyclerViewBinding)inflateInternal(inflater, R.layout.layout_recycler_view, null, false, component);
  }
}
