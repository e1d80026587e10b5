/*
 * Abstract binding for fragment_play_billing that exposes the image, the list and the title view
 * as final fields and offers static factories. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those call
 * ViewDataBinding's bind or inflateInternal with the fragment_play_billing layout id and cast the
 * result to this type.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyImageView;

public abstract class FragmentPlayBillingBinding extends ViewDataBinding {
  @NonNull
  public final MyImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * A subclass calls this with views it has already looked up, and they are stored unchanged.
   */
  public FragmentPlayBillingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyImageView image, RecyclerView recyclerView, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  public static FragmentPlayBillingBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlayBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayBillingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view under this layout id and casts it.
    return (FragmentPlayBillingBinding)bind(component, view, R.layout.fragment_play_billing);
  }

  @Deprecated
  @NonNull
  public static FragmentPlayBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // the layout parameters.
    return (FragmentPlayBillingBinding)inflateInternal(inflater, R.layout.fragment_play_billing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlayBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is created without a parent and without any parent
    // layout parameters.
    return (FragmentPlayBillingBinding)inflateInternal(inflater, R.layout.fragment_play_billing, null, false, component);
  }
}
