/*
 * Wraps a PressInteractView as a centered 180 by 180 dp guide labelled with the style's guide
 * text, starting and cancelling the view's animator set.
 */
package ad.express.guide;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.widget.PressInteractView;

import app.layout.node.ComputedStyle;
import app.util.AppUtils;

public class PressGuide implements GuideController {

    public PressInteractView pressView;

    public PressGuide(Context context, ComputedStyle guideInfo) {
        pressView = new PressInteractView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) AppUtils.dpToPx(context, 180f), (int) AppUtils.dpToPx(context, 180f));
        params.gravity = Gravity.CENTER;
        pressView.setLayoutParams(params);
        pressView.setGuideText(guideInfo.style.guideText);
    }

    @Override
    public void start() {
        pressView.animatorSet.start();
    }

    @Override
    public void stop() {
        // Reading the set into a local and null-checking it lets stop return quietly when the view
        // has no set; start has no such guard.
        AnimatorSet animatorSet = pressView.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public ViewGroup getView() {
        return pressView;
    }
}
