/*
 * Builds a full-width, 200 dp tall SlideUpView that sits 100 dp above the parent's bottom and is
 * labelled with the style's guide text. start assembles three animator phases owned by the view
 * and plays them in order. First comes a 50 ms appear phase with five 0-to-1 animators. Next, a
 * 1500 ms move phase animates slideUpView.a_4 and slideUpView.b from 0 to -100 dp, while a
 * ValueAnimator sends 0 to 100 dp to a SlideUpUpdateListener. Last comes a 50 ms disappear phase
 * with three 1-to-0 animators. stop delegates to the view's own stop.
 */
package ad.express.guide;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.widget.SlideUpView;

import ad.express.callbacks.CubicBezierInterpolator;
import ad.express.callbacks.SlideUpAnimatorListener;
import ad.express.callbacks.SlideUpUpdateListener;
import app.layout.node.ComputedStyle;
import app.strings.StringDecryptor;
import app.util.AppUtils;

public class SlideUpGuide implements GuideController {
    public SlideUpView slideUpView;
    public ComputedStyle guideInfo;
    public Context context;

    /**
     * guideInfo and its style must be non-null, because guideText is read while the view is built.
     */
    public SlideUpGuide(Context context, DynamicBaseWidget dynamicBaseWidget, ComputedStyle guideInfo) {
        this.context = context;
        this.guideInfo = guideInfo;
        slideUpView = new SlideUpView(this.context);

        // Width matches the parent, so only the 200 dp height and the 100 dp bottom margin are
        // fixed sizes.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) AppUtils.dpToPx(this.context, 200f));
        params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = (int) AppUtils.dpToPx(this.context, 100f);
        slideUpView.setLayoutParams(params);
        slideUpView.setGuideText(this.guideInfo.style.guideText);
    }

    @Override
    public void start() {
        ObjectAnimator appearFirst = ObjectAnimator.ofFloat(slideUpView.a_4, StringDecryptor.decrypt(""), 0.0f, 1.0f);
        ObjectAnimator disappearFirst = ObjectAnimator.ofFloat(slideUpView.a_4, StringDecryptor.decrypt(""), 1.0f, 0.0f);
        // The end value is negative, so this animator runs from 0 down to the converted -100 dp.
        ObjectAnimator moveFirst = ObjectAnimator.ofFloat(slideUpView.a_4, StringDecryptor.decrypt(""),
                0.0f, AppUtils.dpToPx(slideUpView.getContext(), -100f));
        moveFirst.setInterpolator(new CubicBezierInterpolator(0.2f, 0.0f, 0.3f, 1.0f));
        // The progress value counts up from 0 to 100 dp in whole pixels. It stays positive even
        // though the two view animators end at -100 dp.
        ValueAnimator moveProgress = ValueAnimator.ofInt(0, (int) AppUtils.dpToPx(slideUpView.getContext(), 100f));
        moveProgress.addUpdateListener(new SlideUpUpdateListener(slideUpView));
        moveProgress.setInterpolator(new CubicBezierInterpolator(0.2f, 0.0f, 0.3f, 1.0f));
        ObjectAnimator appearFifth = ObjectAnimator.ofFloat(slideUpView.c, StringDecryptor.decrypt(""), 0.0f, 1.0f);
        ObjectAnimator disappearThird = ObjectAnimator.ofFloat(slideUpView.c, StringDecryptor.decrypt(""), 1.0f, 0.0f);
        ObjectAnimator appearSecond = ObjectAnimator.ofFloat(slideUpView.b, StringDecryptor.decrypt(""), 0.0f, 1.0f);
        ObjectAnimator disappearSecond = ObjectAnimator.ofFloat(slideUpView.b, StringDecryptor.decrypt(""), 1.0f, 0.0f);
        ObjectAnimator appearThird = ObjectAnimator.ofFloat(slideUpView.b, StringDecryptor.decrypt(""), 0.0f, 1.0f);
        ObjectAnimator appearFourth = ObjectAnimator.ofFloat(slideUpView.b, StringDecryptor.decrypt(""), 0.0f, 1.0f);
        ObjectAnimator moveSecond = ObjectAnimator.ofFloat(slideUpView.b, StringDecryptor.decrypt(""),
                0.0f, AppUtils.dpToPx(slideUpView.getContext(), -100f));
        moveSecond.setInterpolator(new CubicBezierInterpolator(0.2f, 0.0f, 0.3f, 1.0f));
        // Durations set on an AnimatorSet apply to its children, so every appear and disappear
        // animator lasts 50 ms and each move animator lasts 1500 ms.
        slideUpView.disappearSet.setDuration(50L);
        slideUpView.moveSet.setDuration(1500L);
        slideUpView.appearSet.setDuration(50L);
        slideUpView.disappearSet.playTogether(disappearFirst, disappearSecond, disappearThird);
        slideUpView.appearSet.playTogether(appearFirst, appearSecond, appearThird, appearFourth, appearFifth);
        slideUpView.moveSet.playTogether(moveFirst, moveProgress, moveSecond);
        // Sequential play gives 50 + 1500 + 50 = 1600 ms per pass; the listener is attached to
        // sequenceSet after start has been called.
        slideUpView.sequenceSet.playSequentially(slideUpView.appearSet, slideUpView.moveSet, slideUpView.disappearSet);
        slideUpView.sequenceSet.start();
        slideUpView.sequenceSet.addListener(new SlideUpAnimatorListener(slideUpView));
    }

    @Override
    public void stop() {
        slideUpView.stop();
    }

    @Override
    public ViewGroup getView() {
        return slideUpView;
    }

}
