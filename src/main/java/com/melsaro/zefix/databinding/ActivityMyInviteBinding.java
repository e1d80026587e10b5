/*
 * Binds the views of the activity_my_invite layout to final public fields and supplies static
 * factories that create the binding. The fields cover five image slots, set1 through set5, each
 * with a bottom text. There are top texts for slots 1, 3 and 5 only, plus buttons, a progress bar,
 * spacers and a header image. Factory overloads without a component pass DataBindingUtil's default
 * component to the overloads that call inflateInternal or bind with R.layout.activity_my_invite. A
 * subclass finds the views and passes them to the constructor.
 */
package com.melsaro.zefix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.hd.movies.vidman.movcy.R;

public abstract class ActivityMyInviteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout inviteBtn;

  /**
   * Uses androidx.legacy Space, not android.widget.Space, and the layout's view must be that class
   * for the cast into this field to work.
   */
  @NonNull
  public final Space lSpace;

  /**
   * Typed as a plain View, so its children are not bound. Code that needs them must search inside
   * this view or cast it.
   */
  @NonNull
  public final View layoutPermission;

  /**
   * A ConstraintLayout rather than a Button, so its click handling is set on the container.
   */
  @NonNull
  public final ConstraintLayout monthSubsBtn;

  @NonNull
  public final TextView premiumTxtIv;

  /**
   * android.widget.ProgressBar, unlike the custom bar in the download layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space rSpace;

  @NonNull
  public final TextView remaining;

  @NonNull
  public final ImageView set1;

  @NonNull
  public final ImageView set2;

  @NonNull
  public final ImageView set3;

  @NonNull
  public final ImageView set4;

  @NonNull
  public final ImageView set5;

  @NonNull
  public final TextView setBottom1;

  @NonNull
  public final TextView setBottom2;

  @NonNull
  public final TextView setBottom3;

  @NonNull
  public final TextView setBottom4;

  @NonNull
  public final TextView setBottom5;

  @NonNull
  public final TextView setTop1;

  /**
   * Only slots 1, 3 and 5 have a top text, so code that loops over the five slots must not expect
   * setTop2 or setTop4.
   */
  @NonNull
  public final TextView setTop3;

  @NonNull
  public final TextView setTop5;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final RelativeLayout topImageLayout;

  /**
   * Takes 25 views after the component, root and field count, and stores each one unchanged. The
   * order matters because several parameters share a type, such as the ImageView set1 to set5, so
   * a swapped argument would still compile.
   */
  public ActivityMyInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, LinearLayout inviteBtn, Space lSpace, View layoutPermission,
      ConstraintLayout monthSubsBtn, TextView premiumTxtIv, ProgressBar progressBar, Space rSpace,
      TextView remaining, ImageView set1, ImageView set2, ImageView set3, ImageView set4,
      ImageView set5, TextView setBottom1, TextView setBottom2, TextView setBottom3,
      TextView setBottom4, TextView setBottom5, TextView setTop1, TextView setTop3, TextView setTop5,
      TextView textTop, ImageView topImage, RelativeLayout topImageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.inviteBtn = inviteBtn;
    this.lSpace = lSpace;
    this.layoutPermission = layoutPermission;
    this.monthSubsBtn = monthSubsBtn;
    this.premiumTxtIv = premiumTxtIv;
    this.progressBar = progressBar;
    this.rSpace = rSpace;
    this.remaining = remaining;
    this.set1 = set1;
    this.set2 = set2;
    this.set3 = set3;
    this.set4 = set4;
    this.set5 = set5;
    this.setBottom1 = setBottom1;
    this.setBottom2 = setBottom2;
    this.setBottom3 = setBottom3;
    this.setBottom4 = setBottom4;
    this.setBottom5 = setBottom5;
    this.setTop1 = setTop1;
    this.setTop3 = setTop3;
    this.setTop5 = setTop5;
    this.textTop = textTop;
    this.topImage = topImage;
    this.topImageLayout = topImageLayout;
  }

  @NonNull
  public static ActivityMyInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the layout joins root; if false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by resource id, and the library returns the binding it generated for this layout.
    return ViewDataBinding.<ActivityMyInviteBinding>inflateInternal(inflater, R.layout.activity_my_invite, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the caller must attach the returned root view.
    return ViewDataBinding.<ActivityMyInviteBinding>inflateInternal(inflater, R.layout.activity_my_invite, null, false, component);
  }

  public static ActivityMyInviteBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if the view is the root of activity_my_invite.
    return (ActivityMyInviteBinding)bind(component, view, R.layout.activity_my_invite);
  }
}
