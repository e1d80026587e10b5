/*
 * Declares sixteen typed view fields for the equalizer fragment layout and the static inflate and
 * bind entry points that produce a binding for it. The views are a switch, two spinners, two
 * seekbars, eight MyTextView labels and three LinearLayout containers. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with the fragment_equalizer layout id, and the bind
 * overloads reach the base bind. Overloads without a component use DataBindingUtil's default.
 * Fields are final and are set only in the constructor.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

import brameno.library.widget.MySwitchCompat;
import brameno.library.widget.MyTextView;

public abstract class FragmentEqualizerBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout audioFxLayout;

  @NonNull
  public final AppCompatSeekBar bassBoostSeekbar;

  @NonNull
  public final LinearLayout equalizerMainView;

  @NonNull
  public final LinearLayout layoutBandViews;

  @NonNull
  public final AppCompatSpinner presetSpinner;

  @NonNull
  public final AppCompatSpinner reverbSpinner;

  @NonNull
  public final MySwitchCompat switchEnableEqualizer;

  @NonNull
  public final MyTextView txtBassBoostDecrease;

  @NonNull
  public final MyTextView txtBassBoostIncrease;

  @NonNull
  public final MyTextView txtBassBoostTitle;

  @NonNull
  public final MyTextView txtPresetTitle;

  @NonNull
  public final MyTextView txtReverbTitle;

  @NonNull
  public final MyTextView txtVirtualizerDecrease;

  @NonNull
  public final MyTextView txtVirtualizerIncrease;

  @NonNull
  public final MyTextView txtVirtualizerTitle;

  @NonNull
  public final AppCompatSeekBar virtualizerSeekbar;

  /**
   * Parameters run in alphabetical order of field name, from audioFxLayout to virtualizerSeekbar.
   * Eight are MyTextView, three are LinearLayout, and the seekbars and spinners come in pairs of
   * one type, so a misplaced argument among them compiles and silently binds a field to the wrong
   * view.
   */
  public FragmentEqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout audioFxLayout, AppCompatSeekBar bassBoostSeekbar,
      LinearLayout equalizerMainView, LinearLayout layoutBandViews, AppCompatSpinner presetSpinner,
      AppCompatSpinner reverbSpinner, MySwitchCompat switchEnableEqualizer,
      MyTextView txtBassBoostDecrease, MyTextView txtBassBoostIncrease,
      MyTextView txtBassBoostTitle, MyTextView txtPresetTitle, MyTextView txtReverbTitle,
      MyTextView txtVirtualizerDecrease, MyTextView txtVirtualizerIncrease,
      MyTextView txtVirtualizerTitle, AppCompatSeekBar virtualizerSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioFxLayout = audioFxLayout;
    this.bassBoostSeekbar = bassBoostSeekbar;
    this.equalizerMainView = equalizerMainView;
    this.layoutBandViews = layoutBandViews;
    this.presetSpinner = presetSpinner;
    this.reverbSpinner = reverbSpinner;
    this.switchEnableEqualizer = switchEnableEqualizer;
    this.txtBassBoostDecrease = txtBassBoostDecrease;
    this.txtBassBoostIncrease = txtBassBoostIncrease;
    this.txtBassBoostTitle = txtBassBoostTitle;
    this.txtPresetTitle = txtPresetTitle;
    this.txtReverbTitle = txtReverbTitle;
    this.txtVirtualizerDecrease = txtVirtualizerDecrease;
    this.txtVirtualizerIncrease = txtVirtualizerIncrease;
    this.txtVirtualizerTitle = txtVirtualizerTitle;
    this.virtualizerSeekbar = virtualizerSeekbar;
  }

  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToParent false, so the returned root is not attached
    // to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent false, the root gets layout params from that
    // parent but is not added to it; with true it is added at once.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentEqualizerBinding>inflateInternal(inflater, R.layout.fragment_equalizer, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEqualizerBinding>inflateInternal(inflater, R.layout.fragment_equalizer, null, false, component);
  }

  public static FragmentEqualizerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEqualizerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the base bind returns a binding of another type.
    return (FragmentEqualizerBinding)bind(component, view, R.layout.fragment_equalizer);
  }
}
