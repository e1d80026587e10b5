/*
 * Holds typed references to the nine views with IDs in the mp_fb_native layout and gives static
 * factories to create or attach a binding for it. Two of those views are MediaView widgets from
 * the com.facebook.ads library, and one is a RelativeLayout container, adChoicesContainer. Each
 * overload without a component argument supplies DataBindingUtil.getDefaultComponent(). Every path
 * finishes in inflateInternal or ViewDataBinding.bind with this layout's resource ID. The concrete
 * subclass locates and casts the views, and the constructor stores them in final fields.
 */
package brameno.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;
import com.hd.movies.vidman.movcy.R;

public abstract class MpFbNativeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adChoicesContainer;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final Button nativeAdCallToAction;

  /**
   * Holds the small icon. nativeAdMedia below is a second MediaView for the main media.
   */
  @NonNull
  public final MediaView nativeAdIcon;

  @NonNull
  public final MediaView nativeAdMedia;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final ConstraintLayout topInfo;

  /**
   * The parameter order is alphabetical by field name, so the subclass must pass its array slots
   * in this same order.
   */
  public MpFbNativeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adChoicesContainer, Space leftSpace, TextView nativeAdBody,
      Button nativeAdCallToAction, MediaView nativeAdIcon, MediaView nativeAdMedia,
      TextView nativeAdTitle, Space rightSpace, ConstraintLayout topInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adChoicesContainer = adChoicesContainer;
    this.leftSpace = leftSpace;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdTitle = nativeAdTitle;
    this.rightSpace = rightSpace;
    this.topInfo = topInfo;
  }

  /**
   * The view must come from mp_fb_native, or the cast to this type fails.
   */
  public static MpFbNativeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the new view becomes a child of root. When root is null, the view
   * is returned without a parent.
   */
  @NonNull
  public static MpFbNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MpFbNativeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID lets the base class check that the view matches and choose the binding class.
    return (MpFbNativeBinding)bind(component, view, R.layout.mp_fb_native);
  }

  @Deprecated
  @NonNull
  public static MpFbNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MpFbNativeBinding)inflateInternal(inflater, R.layout.mp_fb_native, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the root view to a container.
   */
  @NonNull
  public static MpFbNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MpFbNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, the same as the overload above.
    return (MpFbNativeBinding)inflateInternal(inflater, R.layout.mp_fb_native, null, false, component);
  }
}
