/*
 * Wraps a HandLongPressView as a centered 180 by 180 dp guide that shows the style's guide text.
 * start runs the view's animator set, and stop cancels that set and also stops the view's ripple
 * child.
 */
package ad.express.guide;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.widget.CircleRippleView;
import com.bytedance.sdk.component.adexpress.widget.HandLongPressView;

import app.layout.node.ComputedStyle;
import app.util.AppUtils;

public class HandLongPressGuide implements GuideController {
    public HandLongPressView handView;

    public HandLongPressGuide(Context context, ComputedStyle guideInfo) {
        handView = new HandLongPressView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) AppUtils.dpToPx(context, 180f), (int) AppUtils.dpToPx(context, 180f));
        params.gravity = Gravity.CENTER;
        handView.setLayoutParams(params);
        handView.setGuideText(guideInfo.style.guideText);
    }

    @Override
    public void start() {
        handView.animatorSet.start();
    }

    @Override
    public void stop() {
        // stop checks each part for null, so it still runs when the view has no animator set or no
        // ripple view; start has no such check and needs a non-null set.
        AnimatorSet animatorSet = handView.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        CircleRippleView rippleView = handView.rippleView;
        if (rippleView != null) {
            rippleView.stop();
        }
    }

    @Override
    public ViewGroup getView() {
        return handView;
    }
}
