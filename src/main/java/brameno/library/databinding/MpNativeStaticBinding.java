/*
 * Holds typed references to the nine views with IDs in the mp_native_static layout. These are the
 * eight views of the simpler native layouts plus a main image, nativeMainImage. Static factories
 * inflate the layout or attach a binding to an existing view. Overloads that take no component
 * fill in DataBindingUtil.getDefaultComponent(), and every path reaches inflateInternal or
 * ViewDataBinding.bind with this layout's resource ID. The concrete subclass finds the views and
 * hands them to the constructor, which stores each in a final field.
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

public abstract class MpNativeStaticBinding extends ViewDataBinding {
  @NonNull
  public final Space leftSpace;

  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final ImageView nativeIconImage;

  /**
   * The one view this binding has beyond the other ImageView fields, used for the main picture
   * slot of the layout.
   */
  @NonNull
  public final ImageView nativeMainImage;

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
   * The arguments follow the alphabetical order of the fields. The subclass maps its slots to
   * match, for example slot 3 to nativeMainImage.
   */
  public MpNativeStaticBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space leftSpace, Button nativeAdCallToAction, ImageView nativeIconImage,
      ImageView nativeMainImage, ImageView nativePrivacyInformationIconImage, TextView nativeText,
      TextView nativeTitle, Space rightSpace, ConstraintLayout topInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftSpace = leftSpace;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeIconImage = nativeIconImage;
    this.nativeMainImage = nativeMainImage;
    this.nativePrivacyInformationIconImage = nativePrivacyInformationIconImage;
    this.nativeText = nativeText;
    this.nativeTitle = nativeTitle;
    this.rightSpace = rightSpace;
    this.topInfo = topInfo;
  }

  /**
   * The view must have been inflated from mp_native_static, or the cast to this type fails.
   */
  public static MpNativeStaticBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated view is added to root. With a null root, it is
   * returned unattached.
   */
  @NonNull
  public static MpNativeStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MpNativeStaticBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets the base class check the view and pick the binding class.
    return (MpNativeStaticBinding)bind(component, view, R.layout.mp_native_static);
  }

  @Deprecated
  @NonNull
  public static MpNativeStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MpNativeStaticBinding)inflateInternal(inflater, R.layout.mp_native_static, root, attachToRoot, component);
  }

  /**
   * No parent is given here, so the returned root must be placed in a container by the caller.
   */
  @NonNull
  public static MpNativeStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MpNativeStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach leave the root's XML layout parameters unresolved.
    return (MpNativeStaticBinding)inflateInternal(inflater, R.layout.mp_native_static, null, false, component);
  }
}
