/*
 * Exposes the views of the realm_search_bar layout: a text input with its wrapper, a clear button,
 * and a horizontally scrolling chip group holding five chips, all inside a frame. Callers reach it
 * through the static inflate or bind factories. The inflate overloads pass
 * R.layout.realm_search_bar to ViewDataBinding.inflateInternal. The bind overloads resolve a view
 * that is already inflated through the base bind. The constructor assigns each view once to a
 * final, non-null field.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MyChip;
import brameno.library.widget.MyImageView;

public abstract class RealmSearchBarBinding extends ViewDataBinding {
  @NonNull
  public final MyImageView btnClear;

  @NonNull
  public final MyChip chip1;

  @NonNull
  public final MyChip chip2;

  @NonNull
  public final MyChip chip3;

  @NonNull
  public final MyChip chip4;

  @NonNull
  public final MyChip chip5;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final FrameLayout layout1;

  @NonNull
  public final HorizontalScrollView layoutChipGroup;

  @NonNull
  public final TextInputLayout layoutSearchBar;

  @NonNull
  public final TextInputEditText searchBar;

  /**
   * The argument order must match the order in which the concrete class passes its cast views. All
   * five chips share a type, so swapping two of them compiles but points the fields at the wrong
   * views.
   */
  public RealmSearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyImageView btnClear, MyChip chip1, MyChip chip2, MyChip chip3, MyChip chip4, MyChip chip5,
      ChipGroup chipGroup, FrameLayout layout1, HorizontalScrollView layoutChipGroup,
      TextInputLayout layoutSearchBar, TextInputEditText searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chip5 = chip5;
    this.chipGroup = chipGroup;
    this.layout1 = layout1;
    this.layoutChipGroup = layoutChipGroup;
    this.layoutSearchBar = layoutSearchBar;
    this.searchBar = searchBar;
  }

  @NonNull
  public static RealmSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component. The result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RealmSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root stays detached until the caller
    // places it.
    return ViewDataBinding.<RealmSearchBarBinding>inflateInternal(inflater, R.layout.realm_search_bar, null, false, component);
  }

  @NonNull
  public static RealmSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated root is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RealmSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RealmSearchBarBinding>inflateInternal(inflater, R.layout.realm_search_bar, root, attachToRoot, component);
  }

  public static RealmSearchBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RealmSearchBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from realm_search_bar, because the base bind chooses
    // the binding class by that layout id.
    return (RealmSearchBarBinding)bind(component, view, R.layout.realm_search_bar);
  }
}
