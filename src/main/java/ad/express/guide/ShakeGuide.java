/*
 * Builds a ShakeAnimationView guide pinned bottom-center, 80 dp above the parent's bottom edge,
 * showing the style's guide text. The constructor stores its arguments and picks how the view is
 * set up from the mode string. It then registers a ShakeViewListener that holds this guide. start
 * animates one float property of the view from 0 to 1 over 300 ms and, half a second later, posts
 * a ShakeRunnable on the view; stop clears the view's animation.
 */
package ad.express.guide;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.widget.ShakeAnimationView;

import ad.express.callbacks.ShakeRunnable;
import app.layout.node.ComputedStyle;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;
import app.util.AppUtils;

public class ShakeGuide implements GuideController {
    public DynamicBaseWidget widget;
    public int shakeRange;
    public Context context;
    public ComputedStyle guideInfo;
    public ShakeAnimationView shakeView;
    public String mode;



    public ShakeGuide(Context context, DynamicBaseWidget dynamicBaseWidget, ComputedStyle guideInfo, String mode, int range) {
        this.context = context;
        this.widget = dynamicBaseWidget;
        this.guideInfo = guideInfo;
        this.mode = mode;
        this.shakeRange = range;

        // When mode matches the string from StringDecryptor, taps on the shake layout are
        // forwarded to the widget's dynamic click listener, which must be a View.OnClickListener
        // for the cast; a null layout skips this wiring.
        if (StringDecryptor.decrypt("").equals(this.mode)) {
            shakeView = new ShakeAnimationView(context, ResourceUtils.getStyleId(context, StringDecryptor.decrypt("")), shakeRange);
            if (shakeView.getShakeLayout() != null) {
                shakeView.getShakeLayout().setOnClickListener((View.OnClickListener) widget.getDynamicClickListener());
            }
        } else {
            shakeView = new ShakeAnimationView(context, ResourceUtils.getStyleId(context, StringDecryptor.decrypt("")), shakeRange);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = (int) AppUtils.dpToPx(context, 80f);
        shakeView.setLayoutParams(params);
        shakeView.setShakeText(this.guideInfo.style.guideText);
        // Turning off clipping lets children draw outside this view's bounds.
        shakeView.setClipChildren(false);
        shakeView.setOnShakeViewListener(new ShakeViewListener(this));
    }



    @Override
    public void start() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(shakeView, StringDecryptor.decrypt(""), 0.0f, 1.0f);
        animator.setDuration(300L);
        animator.start();
        // The 500 ms delay is longer than the 300 ms entry animation, so ShakeRunnable runs after
        // that animation has ended.
        shakeView.postDelayed(new ShakeRunnable(shakeView), 500L);
    }

    @Override
    public void stop() {
        shakeView.clearAnimation();
    }

    @Override
    public ViewGroup getView() {
        return shakeView;
    }
}
