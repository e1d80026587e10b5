/*
 * Builds a 120 by 120 dp SlideRightView centered in its parent and drives it with one three-phase
 * animation. start first plays four 0-to-1 animators together for 300 ms. It then animates
 * slideView.b and slideView.c from 0 to 80 dp for 1500 ms, while a ValueAnimator feeds 0 to 80 dp
 * in whole pixels to a SlideRightUpdateListener. Last, three 1-to-0 animators run for 50 ms. The
 * phases are chained in the view's sequenceSet, and a SlideRightAnimatorListener is added to that
 * set.
 */
package ad.express.guide;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.widget.SlideRightView;

import ad.express.callbacks.CubicBezierInterpolator;
import ad.express.callbacks.SlideRightAnimatorListener;
import ad.express.callbacks.SlideRightUpdateListener;
import app.layout.node.ComputedStyle;
import app.strings.StringDecryptor;
import app.util.AppUtils;

public class SlideRightGuide implements GuideController {
    public ComputedStyle guideInfo;
    public Context context;
    public SlideRightView slideView;

    /**
     * guideInfo and its style must be non-null, because guideText is read while the view is built.
     */
    public SlideRightGuide(Context context, DynamicBaseWidget dynamicWidget, ComputedStyle guideInfo) {
        this.context = context;
        this.guideInfo = guideInfo;
        slideView = new SlideRightView(this.context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) AppUtils.dpToPx(this.context, 120f)
                , (int) AppUtils.dpToPx(this.context, 120f));
        params.gravity = Gravity.CENTER;
        slideView.setLayoutParams(params);
        // Turning off clipping lets children that are animated past the 120 dp box stay visible.
        slideView.setClipChildren(false);
        slideView.setGuideText(this.guideInfo.style.guideText);
    }

    @Override
    public void start() {
        ObjectAnimator appearFirst = ObjectAnimator.ofFloat(slideView.b, StringDecryptor.decrypt(""), 0.0f, 1.0f);
        ObjectAnimator appearSecond = ObjectAnimator.ofFloat(slideView.c, StringDecryptor.decrypt(""), 0.0f, 1.0f);
        ObjectAnimator appearThird = ObjectAnimator.ofFloat(slideView.c, StringDecryptor.decrypt(""), 0.0f, 1.0f);
        ObjectAnimator appearFourth = ObjectAnimator.ofFloat(slideView.track, StringDecryptor.decrypt(""), 0.0f, 1.0f);
        // setDuration on an AnimatorSet applies to each of its children, so all four appear
        // animators last 300 ms.
        slideView.appearSet.setDuration(300L);
        slideView.appearSet.playTogether(appearFirst, appearSecond, appearThird, appearFourth);
        ObjectAnimator moveFirst = ObjectAnimator.ofFloat(slideView.b, StringDecryptor.decrypt(""),
                0.0f, AppUtils.dpToPx(slideView.getContext(), 80f));
        // The same cubic-bezier curve (0.2, 0.0, 0.3, 1.0) is given to all three move animators,
        // so both views and the progress value follow one timing curve.
        moveFirst.setInterpolator(new CubicBezierInterpolator(0.2f, 0.0f, 0.3f, 1.0f));
        // The converted distance is truncated to an int because ofInt takes integer endpoints;
        // each frame's value is passed to SlideRightUpdateListener.
        ValueAnimator moveProgress = ValueAnimator.ofInt(0, (int) AppUtils.dpToPx(slideView.getContext(), 80f));
        moveProgress.addUpdateListener(new SlideRightUpdateListener(slideView));
        moveProgress.setInterpolator(new CubicBezierInterpolator(0.2f, 0.0f, 0.3f, 1.0f));
        ObjectAnimator moveSecond = ObjectAnimator.ofFloat(slideView.c, StringDecryptor.decrypt(""),
                0.0f, AppUtils.dpToPx(slideView.getContext(), 80f));
        moveSecond.setInterpolator(new CubicBezierInterpolator(0.2f, 0.0f, 0.3f, 1.0f));
        slideView.moveSet.setDuration(1500L);
        slideView.moveSet.playTogether(moveFirst, moveProgress, moveSecond);
        ObjectAnimator disappearFirst = ObjectAnimator.ofFloat(slideView.b, StringDecryptor.decrypt(""), 1.0f, 0.0f);
        ObjectAnimator disappearSecond = ObjectAnimator.ofFloat(slideView.track, StringDecryptor.decrypt(""), 1.0f, 0.0f);
        ObjectAnimator disappearThird = ObjectAnimator.ofFloat(slideView.c, StringDecryptor.decrypt(""), 1.0f, 0.0f);
        slideView.disappearSet.setDuration(50L);
        slideView.disappearSet.playTogether(disappearFirst, disappearSecond, disappearThird);
        // playSequentially makes moveSet wait for appearSet and disappearSet wait for moveSet, so
        // one pass takes 300 + 1500 + 50 = 1850 ms.
        slideView.sequenceSet.playSequentially(slideView.appearSet, slideView.moveSet, slideView.disappearSet);
        slideView.sequenceSet.start();
        slideView.sequenceSet.addListener(new SlideRightAnimatorListener(slideView));
    }
    @Override
    public ViewGroup getView() {
        return slideView;
    }

    @Override
    public void stop() {

    }
}
