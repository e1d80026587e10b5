/*
 * Wraps a CircleLongPressView as a guide: the constructor sizes it to a centered 180 by 180 dp
 * square and sets its text from the computed style, and start and stop run or cancel the view's
 * own animator set.
 */
package ad.express.guide;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.widget.CircleLongPressView;

import app.layout.node.ComputedStyle;
import app.util.AppUtils;

public class CircleLongPressGuide implements GuideController {
    public CircleLongPressView circleView;

    /**
     * guideInfo and its style must be non-null, because guideText is read from them directly.
     */
    public CircleLongPressGuide(Context context, ComputedStyle guideInfo) {
        circleView = new CircleLongPressView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) AppUtils.dpToPx(context, 180f), (int) AppUtils.dpToPx(context, 180f));
        params.gravity = Gravity.CENTER;
        circleView.setLayoutParams(params);
        circleView.setGuideText(guideInfo.style.guideText);
    }

    @Override
    public void start() {
        circleView.animatorSet.start();
    }

    @Override
    public void stop() {
        circleView.animatorSet.cancel();
    }

    @Override
    public ViewGroup getView() {
        return circleView;
    }
}
