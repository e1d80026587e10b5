/*
 * Styles dynamically built ad views after they are inflated. Each public method finds child views
 * by resource name through findViewIdByName, which resolves names against the context held by
 * DeviceInfoManager. It then sets text colors and sizes, adds gradient backgrounds through
 * GradientHelper and applies margins from the static MarginConfig values. It also creates
 * animators with AnimatorFactory and hands them to the custom containers or widgets that hold
 * them. Layout follows the orientation in DynViewData, where 1 takes one branch and any other
 * value takes the other, and the color scheme follows the template mode. The methods share only
 * the name and color fields and can be called in any order.
 */
package com.mbridge.msdk.video.dynview.campaign;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.tools.DensityUtil;
import com.mbridge.msdk.foundation.tools.ResourceHelper;
import com.mbridge.msdk.video.dynview.DynViewData;
import com.mbridge.msdk.video.dynview.config.MarginConfig;
import com.mbridge.msdk.video.dynview.blur.GradientHelper;
import com.mbridge.msdk.video.dynview.render.AnimatorFactory;
import com.mbridge.msdk.video.dynview.widget.MBridgeFramLayout;
import com.mbridge.msdk.video.dynview.widget.MBridgeLevelLayoutView;
import com.mbridge.msdk.video.dynview.widget.MBridgeRelativeLayout;
import com.mbridge.msdk.video.dynview.widget.MBridgeTextView;
import com.mbridge.msdk.video.module.MBridgeClickCTAView;

import app.strings.StringDecryptor;

public final class DynViewStyler {
    /**
     * Resource names passed to findViewIdByName; a name that does not resolve gives an id that
     * finds no view, and each lookup below checks for null.
     */
    private String firstImageViewId = StringDecryptor.decrypt("");
    private String secondImageViewId = StringDecryptor.decrypt("");
    private String thirdImageViewId = StringDecryptor.decrypt("");
    private String fourthImageViewId = StringDecryptor.decrypt("");
    private String badgeViewId = StringDecryptor.decrypt("");
    private String labelViewId = StringDecryptor.decrypt("");
    private String overlayLayoutId = StringDecryptor.decrypt("");
    private String titleViewId = StringDecryptor.decrypt("");
    private String subtitleViewId = StringDecryptor.decrypt("");
    private String ctaViewId = StringDecryptor.decrypt("");
    private String levelLayoutId = StringDecryptor.decrypt("");
    private String priceViewId = StringDecryptor.decrypt("");
    private String contentLayoutId = StringDecryptor.decrypt("");
    private String backgroundResName = StringDecryptor.decrypt("");
    /**
     * Color strings go to Color.parseColor, which throws IllegalArgumentException if a string is
     * not a recognized color, so every one of them must parse.
     */
    private String textColor = StringDecryptor.decrypt("");
    private String highlightColor = StringDecryptor.decrypt("");
    private String altTextColor = StringDecryptor.decrypt("");
    private String gradientEndColor = StringDecryptor.decrypt("");
    private String altGradientStart = StringDecryptor.decrypt("");
    private String altGradientEnd = StringDecryptor.decrypt("");
    private String gradientStartColor = StringDecryptor.decrypt("");
    private String altGradientStartEnd = StringDecryptor.decrypt("");

    /**
     * Builds one AnimatorSet that plays four image animators at once. The first and third images
     * use createImageAnimator and the second and fourth use createAlternateImageAnimator. The set
     * is only built when the view is an MBridgeFramLayout with a context.
     */
    public final void setupAnimatorSet(View view) {
        if (view != null && view instanceof MBridgeFramLayout) {
            MBridgeFramLayout viewGroup = (MBridgeFramLayout) view;
            AnimatorSet animatorSet = new AnimatorSet();
            if (view.getContext() != null) {
                ImageView imageView = view.findViewById(this.findViewIdByName(this.firstImageViewId));
                ImageView imageView2 = view.findViewById(this.findViewIdByName(this.secondImageViewId));
                ImageView imageView3 = view.findViewById(this.findViewIdByName(this.thirdImageViewId));
                ImageView imageView4 = view.findViewById(this.findViewIdByName(this.fourthImageViewId));
                ObjectAnimator objectAnimator = null;
                ObjectAnimator objectAnimator3 = imageView != null ? new AnimatorFactory().createImageAnimator(imageView) : null;
                ObjectAnimator objectAnimator4 = imageView2 != null ? new AnimatorFactory().createAlternateImageAnimator(imageView2) : null;
                ObjectAnimator objectAnimator5 = imageView3 != null ? new AnimatorFactory().createImageAnimator(imageView3) : null;
                if (imageView4 != null) {
                    objectAnimator = new AnimatorFactory().createAlternateImageAnimator(imageView4);
                }
                // All or nothing: if any of the four images is missing, no set is attached and the
                // container keeps whatever animator set it already had.
                if (objectAnimator3 != null && objectAnimator5 != null && objectAnimator4 != null && objectAnimator != null) {
                    animatorSet.playTogether(objectAnimator3, objectAnimator5, objectAnimator4, objectAnimator);
                    viewGroup.setAnimatorSet(animatorSet);
                }
            }
        }
    }

    /**
     * Styles a banner view. Orientation 1 gets a resource background, highlight-colored title and
     * subtitle, and a 2 dp side margin. Any other orientation gets a 10 dp side margin and a
     * partly transparent background. The CTA text, its gradient and the default layout size are
     * shared by both branches.
     */
    public final void applyBannerStyle(View view, DynViewData data) {
        if (view != null && data != null) {
            Context context = view.getContext();
            if (context != null) {
                int sideMargin;
                if (data.getOrientation() == 1) {
                    int resId = ResourceHelper.getResId(context, this.backgroundResName, StringDecryptor.decrypt(""));
                    view.setBackground(context.getResources().getDrawable(resId));
                    TextView textView = view.findViewById(this.findViewIdByName(this.titleViewId));
                    if (textView != null) {
                        textView.setTextColor(Color.parseColor(this.highlightColor));
                    }

                    textView = view.findViewById(this.findViewIdByName(this.subtitleViewId));
                    if (textView != null) {
                        textView.setTextColor(Color.parseColor(this.highlightColor));
                    }

                    sideMargin = DensityUtil.dip2px(context, 2.0F);
                } else {
                    sideMargin = DensityUtil.dip2px(context, 10.0F);
                    // Drawable alpha runs from 0 to 255, so 100 leaves the background about 39%
                    // opaque (100 / 255).
                    view.getBackground().setAlpha(100);
                }

                // The bottom margin is 8 dp whatever the orientation; only the other three sides
                // use sideMargin.
                int bottomMargin = DensityUtil.dip2px(context, 8.0F);
                TextView ctaTextView = view.findViewById(this.findViewIdByName(this.ctaViewId));
                if (ctaTextView != null) {
                    ctaTextView.setTextColor(Color.parseColor(this.textColor));
                    ctaTextView.setTextSize(15.0F);
                    // The animator is only created when the CTA widget is an MBridgeClickCTAView,
                    // because that type is the one with a setter that stores it.
                    if (data.getCtaView() != null && data.getCtaView() instanceof MBridgeClickCTAView) {
                        ObjectAnimator objectAnimator = new AnimatorFactory().createTextAnimator(ctaTextView);
                        ((MBridgeClickCTAView) data.getCtaView()).setObjectAnimator(objectAnimator);
                    }

                    // Stroke width 1 and corner radius 5, with the stroke in gradientEndColor and
                    // the fill running left to right from gradientStartColor to gradientEndColor.
                    GradientHelper.applyGradient(ctaTextView, 1.0F, 5.0F, this.gradientEndColor, new String[]{this.gradientStartColor, this.gradientEndColor}, GradientDrawable.Orientation.LEFT_RIGHT);
                }

                // Margins and the 60 dp height are only applied when the view has no layout params
                // yet; a view that already has params keeps its own size and the computed margins
                // are dropped.
                if (view.getLayoutParams() == null) {
                    // -2 is WRAP_CONTENT for both sides, but the height is replaced by a fixed 60
                    // dp on the next lines.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    layoutParams.setMargins(sideMargin, sideMargin, sideMargin, bottomMargin);
                    layoutParams.height = DensityUtil.dip2px(context, 60.0F);
                    view.setLayoutParams(layoutParams);
                }
            }
        }

    }

    /**
     * Orientation 1 stacks the level layout vertically and gives the content layout FrameLayout
     * params; other orientations use a horizontal stack and RelativeLayout params. The params
     * class must match the content layout's actual parent type. The price text gets an animator
     * and a gradient, and the whole view then fades in.
     */
    public final void applyLayoutStyle(View view, DynViewData data) {
        if (view != null && data != null) {
            if (view.getContext() != null) {
                MBridgeLevelLayoutView levelLayout = view.findViewById(this.findViewIdByName(this.levelLayoutId));
                if (levelLayout != null) {
                    if (data.getOrientation() == 1) {
                        levelLayout.setOrientation(LinearLayout.VERTICAL);
                    } else {
                        levelLayout.setOrientation(LinearLayout.HORIZONTAL);
                    }
                }

                RelativeLayout contentLayout = view.findViewById(this.findViewIdByName(this.contentLayoutId));
                if (contentLayout != null) {
                    if (data.getOrientation() == 1) {
                        // New params start with zero margins, so the sums equal the MarginConfig
                        // values, e.g. MarginConfig.left = 12 gives leftMargin 12. -1 is
                        // MATCH_PARENT.
                        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1, -1);
                        frameParams.setMargins(frameParams.leftMargin + MarginConfig.left, frameParams.topMargin + MarginConfig.top, frameParams.rightMargin + MarginConfig.right, frameParams.bottomMargin + MarginConfig.bottom);
                        contentLayout.setLayoutParams(frameParams);
                    } else {
                        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-1, -1);
                        relativeParams.setMargins(relativeParams.leftMargin + MarginConfig.left, relativeParams.topMargin + MarginConfig.top, relativeParams.rightMargin + MarginConfig.right, relativeParams.bottomMargin + MarginConfig.bottom);
                        contentLayout.setLayoutParams(relativeParams);
                    }
                }

                TextView priceView = view.findViewById(this.findViewIdByName(this.priceViewId));
                if (priceView != null) {
                    priceView.setTextColor(Color.parseColor(this.textColor));
                    priceView.setTextSize(25.0F);
                    // The one price animator is wrapped in a set so that it fits the
                    // setAnimatorSet setter on either custom container; other container types get
                    // no animator.
                    AnimatorSet animatorSet = new AnimatorSet();
                    ObjectAnimator objectAnimator = new AnimatorFactory().createTextAnimator(priceView);
                    animatorSet.playTogether(objectAnimator);
                    if (view instanceof MBridgeFramLayout) {
                        ((MBridgeFramLayout) view).setAnimatorSet(animatorSet);
                    }

                    if (view instanceof MBridgeRelativeLayout) {
                        ((MBridgeRelativeLayout) view).setAnimatorSet(animatorSet);
                    }

                    GradientHelper.applyGradient(priceView, 1.0F, 5.0F, this.gradientEndColor, new String[]{this.gradientStartColor, this.gradientEndColor}, GradientDrawable.Orientation.LEFT_RIGHT);
                }
            }

            (new AnimatorFactory()).startFadeIn(view, 500L);
        }

    }

    /**
     * Styles a template view: a badge, a second label with its own animator, a gradient chosen by
     * template mode, zeroed CTA margins and an overlay shifted by MarginConfig.
     */
    public final void applyTemplateStyle(View view, DynViewData data) {
        Context context = view != null ? view.getContext() : null;
        if (context != null && data != null) {
            TextView textView = view.findViewById(this.findViewIdByName(this.badgeViewId));
            if (textView != null) {
                textView.setBackgroundResource(ResourceHelper.getResId(context, StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
                textView.setTextColor(Color.parseColor(this.textColor));
                textView.setTextSize(11.0F);
            }

            // The variable is reused, so all later styling on textView applies to this second
            // label, not to the badge.
            textView = view.findViewById(this.findViewIdByName(StringDecryptor.decrypt("")));
            if (textView != null) {
                textView.setTextSize(20.0F);
                if (textView instanceof MBridgeTextView) {
                    ObjectAnimator objectAnimator = new AnimatorFactory().createTextAnimator(textView);
                    ((MBridgeTextView) textView).setObjectAnimator(objectAnimator);
                }
            }

            // Defaults used by every mode except where a case below overrides them; 802 keeps the
            // highlight text color and the gradientEndColor stroke is replaced only by 302 and
            // 802.
            String labelTextColor = this.highlightColor;
            String strokeColor = this.gradientEndColor;
            float strokeWidth;
            float cornerRadius;
            String[] colors;
            // Template modes 302 and 802 use their own color scheme
            switch (data.getTemplateMode()) {
                case 302:
                    cornerRadius = 10.0F;
                    colors = new String[]{this.altGradientStart, this.altGradientStartEnd};
                    strokeColor = this.altGradientEnd;
                    strokeWidth = 1.0F;
                    labelTextColor = this.textColor;
                    break;
                // Both gradient stops are the same color, so 802 draws a solid pill with a 25
                // radius and a thin 0.5 stroke.
                case 802:
                    cornerRadius = 25.0F;
                    strokeColor = this.altTextColor;
                    strokeWidth = 0.5F;
                    colors = new String[]{this.textColor, this.textColor};
                    break;
                // All other modes use the same gradient as the banner CTA, with stroke width 1 and
                // corner radius 5.
                default:
                    colors = new String[]{this.gradientStartColor, this.gradientEndColor};
                    cornerRadius = 5.0F;
                    strokeWidth = 1.0F;
            }

            if (textView != null) {
                textView.setTextColor(Color.parseColor(labelTextColor));
                GradientHelper.applyGradient(textView, strokeWidth, cornerRadius, strokeColor, colors, GradientDrawable.Orientation.LEFT_RIGHT);
            }

            if (data.getCtaView() != null) {
                // The cast requires the CTA view to already have RelativeLayout params; setting
                // them back applies the zero margins.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) data.getCtaView().getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                data.getCtaView().setLayoutParams(layoutParams);
            }

            RelativeLayout relativeLayout = view.findViewById(this.findViewIdByName(this.overlayLayoutId));
            // Runs only when at least one MarginConfig margin is non-zero. The margins are added
            // to the ones already set, so each call shifts the overlay further: existing left 5
            // with MarginConfig.left 10 becomes 15, then 25 on a second call.
            if (relativeLayout != null && (MarginConfig.left != 0 || MarginConfig.right != 0 || MarginConfig.top != 0 || MarginConfig.bottom != 0)) {
                // Hidden while its margins change, then shown through a 200 ms alpha animation.
                relativeLayout.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin + MarginConfig.left, layoutParams.topMargin + MarginConfig.top, layoutParams.rightMargin + MarginConfig.right, layoutParams.bottomMargin + MarginConfig.bottom);
                relativeLayout.setLayoutParams(layoutParams);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 100.0F);
                alphaAnimation.setDuration(200L);
                relativeLayout.startAnimation(alphaAnimation);
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // Resolves a resource id by its name in the SDK's context
    private int findViewIdByName(String name) {
        // Ids are resolved against the context from DeviceInfoManager rather than the view's own
        // context.
        Context context = DeviceInfoManager.getInstance().getContext();
        return ResourceHelper.getResId(context, name, StringDecryptor.decrypt(""));
    }
}
