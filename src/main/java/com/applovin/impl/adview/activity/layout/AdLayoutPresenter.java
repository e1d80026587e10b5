/*
 * Builds the screen of a fullscreen ad by adding views to the container `d` and then setting `d`
 * as the content of `b_3`. In a FrameLayout, views added later draw on top, so the order of
 * `addView` calls sets the stacking. `layoutAdViews` first stacks the ad view and `contentView` as
 * chosen by `c.aK()`. It then adds whichever optional overlays were passed: countdown,
 * `adContentView`, background image, skip button and progress bar. `showContent` later reveals
 * `contentView` and moves `adContentView` to a corner chosen by `c.aa()`.
 */
package com.applovin.impl.adview.activity.layout;

import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.adview.activity.layout.a;
import com.applovin.impl.adview.n_2;
import com.applovin.impl.adview.u_2;
import com.applovin.impl.adview.v_2;
import com.applovin.impl.sdk.a.g_2;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.utils.f_2;
import com.applovin.impl.sdk.utils.o_2;
import com.applovin.sdk.AppLovinSdkUtils;

public class AdLayoutPresenter extends a
{
    public AdLayoutPresenter(final g_2 ad, final AppLovinFullscreenActivity parentActivity, final CoreSdk sdkContext)
    {
        super(ad, parentActivity, sdkContext);
    }

    public void layoutAdViews(
        final ImageView backgroundImageView,
        final n_2 adContentView,
        final v_2 countdownView,
        final com.applovin.impl.adview.a skipButton,
        final ProgressBar spinnerView,
        final View contentView,
        final AppLovinAdView adView)
    {
        // When `c.aK()` is true, the ad view sits at the bottom, covered by a touch-swallowing
        // shield, with `contentView` on top. Otherwise `contentView` is at the bottom and the ad
        // view lies above it but invisible.
        if (this.c.aK())
        {
            // Add the ad view.
            adView.setLayoutParams(e);
            d.addView(adView);

            // Add shield that swallows all touches
            final View shieldView = new View(b_3);
            shieldView.setLayoutParams(e);
            // An alpha of 254 out of 255 makes the shield almost fully opaque black over the ad
            // view.
            shieldView.setBackgroundColor(Color.argb(254, 0, 0, 0));
            shieldView.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    // Returning true consumes every touch, so the ad view underneath never
                    // receives one.
                    return true;
                }
            });
            d.addView(shieldView);

            contentView.setLayoutParams(e);
            d.addView(contentView);
        }
        else
        {
            contentView.setLayoutParams(e);
            d.addView(contentView);

            adView.setLayoutParams(e);
            d.addView(adView);
            // The ad view stays in the hierarchy above `contentView`; it only stops drawing.
            adView.setVisibility(View.INVISIBLE);
        }

        // Add countdown
        if (countdownView != null)
        {
            // Set base position
            final u_2 vci = this.c.C();
            // `vci.a()` and `vci.b()` are treated as percentages of screen width and height. For
            // example, a() = 20 on a 1080 px wide screen gives 0.2 × 1080 = 216 px; the int cast
            // truncates any fraction.
            final double scaledGrav = vci.a() / 100.0;
            final double scaledVGrav = vci.b() / 100.0;
            final Point screenPoint = f_2.a(b_3);

            final int actualWidth = (int) (screenPoint.x * scaledGrav);
            final int actualHeight = (int) (screenPoint.y * scaledVGrav);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    actualWidth, actualHeight,
                    vci.d());
            // The `vci.c()` value is converted from dp to pixels and applied equally on all four
            // sides.
            int margin = AppLovinSdkUtils.dpToPx(b_3, vci.c());
            param.setMargins(margin, margin, margin, margin);
            d.addView(countdownView, param);

            // Start hidden if needed
            if (vci.i() > 0.0f)
            {
                countdownView.setVisibility(View.INVISIBLE);

                long delayMillis = Utils.secondsToMillisLong(vci.i());
                final long vcad = vci.g();
                AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        o_2.a(countdownView, vcad, null);
                    }
                }, delayMillis);
            }

            // This is checked independently of the block above, and its delay also counts from
            // now, not from the first callback. Both callbacks can be scheduled for the same view.
            if (vci.j() > 0.0f)
            {
                long delayMillis = Utils.secondsToMillisLong(vci.j());
                final long vcad = vci.h();
                AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        o_2.b(countdownView, vcad, null);
                    }
                }, delayMillis);
            }
        }

        // Position adContentView in a top corner
        if (adContentView != null)
        {
            // `c.ab()` picks the left or right top corner for the initial placement.
            final int screenPosition = Gravity.TOP | (this.c.ab() ? Gravity.LEFT : Gravity.RIGHT);
            a(this.c.W(), screenPosition, adContentView);
        }

        if (backgroundImageView != null)
        {
            // The diameter, gravity and margin all come from `this.a` settings; the diameter and
            // margin go through dpToPx.
            final int diameter = AppLovinSdkUtils.dpToPx(b_3, this.a.a(com.applovin.impl.sdk.c.b.cy).intValue());
            final FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(diameter, diameter,
                                                                                this.a.a(com.applovin.impl.sdk.c.b.cA).intValue());
            final int margin = AppLovinSdkUtils.dpToPx(b_3, this.a.a(com.applovin.impl.sdk.c.b.cz).intValue());
            param.setMargins(margin, margin, margin, margin);
            d.addView(backgroundImageView, param);
        }
        if (skipButton != null)
        {
            // The skip button shares the full layout params `e` and is added after the earlier
            // views, so it sits above them.
            d.addView(skipButton, e);
        }

        // Add progress bar along the bottom
        if (spinnerView != null)
        {
            // The height of 20 is raw pixels, and the bottom margin from `cE` is not passed
            // through dpToPx either.
            final FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 20, Gravity.BOTTOM);
            param.setMargins(0, 0, 0, this.a.a(com.applovin.impl.sdk.c.b.cE).intValue());
            d.addView(spinnerView, param);
        }

        // This is called only after every child has been added, so `d` is complete when it becomes
        // the content.
        b_3.setContentView(d);
    }

    public void showContent(final n_2 adContentView, final View contentView)
    {
        // Show content
        contentView.setVisibility(View.VISIBLE);
        com.applovin.impl.sdk.utils.b.a(d, contentView);

        // Update adContentView's position
        if (adContentView != null)
        {
            // This uses `c.aa()` rather than the `c.ab()` used during layout, so the corner can
            // change once content is shown.
            final int screenPosition = Gravity.TOP | (this.c.aa() ? Gravity.LEFT : Gravity.RIGHT);
            a(this.c.W(), screenPosition, adContentView);
        }
    }
}
