/*
 * Declares the typed view fields of the donations fragment layout, which are an image, a
 * RecyclerView and a title text, plus the static inflate and bind entry points. The inflate
 * overloads lead to ViewDataBinding.inflateInternal with the fragment_donations layout id, and the
 * bind overloads lead to the base bind. The shorter overloads fill in DataBindingUtil's default
 * component. The constructor only stores the views it is given, in image, recyclerView, title
 * order.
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

public abstract class FragmentDonationsBinding extends ViewDataBinding {

  @NonNull
  public final MyImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  public FragmentDonationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyImageView image, RecyclerView recyclerView, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  public static FragmentDonationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDonationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout params from that parent
    // without adding it as a child; passing true adds it at once.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDonationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentDonationsBinding>inflateInternal(inflater, R.layout.fragment_donations, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDonationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDonationsBinding>inflateInternal(inflater, R.layout.fragment_donations, null, false, component);
  }

  public static FragmentDonationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDonationsBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the base bind returns a binding of another type.
    return (FragmentDonationsBinding)bind(component, view, R.layout.fragment_donations);
  }
}
