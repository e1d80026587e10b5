/*
 * Holds typed references to the eight views with IDs in the mp_native_video layout and gives
 * static factories that inflate it or attach to a view built from it. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent(). All paths end in
 * inflateInternal or ViewDataBinding.bind with this layout's resource ID. The concrete subclass
 * looks up and casts the views, then the constructor stores them in final fields. The shown code
 * has no field for a video or media view.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hd.movies.vidman.movcy.R;

public abstract class MpNativeVideoBinding extends ViewDataBinding {
  @NonNull
  public final Space leftSpace;

  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final ImageView nativeIconImage;

  @NonNull
  public final ImageView nativePrivacyInformationIconImage;

  @NonNull
  public final TextView nativeText;

  @NonNull
  public final TextView nativeTitle;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final ConstraintLayout topInfo;

  /**
   * The views arrive already found by the subclass, in alphabetical order of the fields.
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  public MpNativeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space leftSpace, Button nativeAdCallToAction, ImageView nativeIconImage,
      ImageView nativePrivacyInformationIconImage, TextView nativeText, TextView nativeTitle,
      Space rightSpace, ConstraintLayout topInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftSpace = leftSpace;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeIconImage = nativeIconImage;
    this.nativePrivacyInformationIconImage = nativePrivacyInformationIconImage;
    this.nativeText = nativeText;
    this.nativeTitle = nativeTitle;
    this.rightSpace = rightSpace;
    this.topInfo = topInfo;
  }

  /**
   * The view must come from mp_native_video, or the cast to this type fails.
   */
  public static MpNativeVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the new view is added under root. When root is null, it comes back
   * with no parent.
   */
  @NonNull
  public static MpNativeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MpNativeVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class uses the layout ID to check the view and pick the binding class.
    return (MpNativeVideoBinding)bind(component, view, R.layout.mp_native_video);
  }

  @Deprecated
  @NonNull
  public static MpNativeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MpNativeVideoBinding)inflateInternal(inflater, R.layout.mp_native_video, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the root view somewhere.
   */
  @NonNull
  public static MpNativeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MpNativeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false matches the overload above.
    return (MpNativeVideoBinding)inflateInternal(inflater, R.layout.mp_native_video, null, false, component);
  }
}
