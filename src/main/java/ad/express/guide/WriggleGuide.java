/*
 * Builds a WriggleGuideAnimationView guide anchored bottom-center. Its bottom margin is taken in
 * dp from the style's guideBottomMargin and its text from guideText. The constructor stores its
 * arguments, sets up the view according to the mode string, and registers a
 * WriggleAnimationListener that holds this guide and the view's progress child. start posts a
 * WriggleRunnable on the view after 500 ms; stop clears the view's animation.
 */
package ad.express.guide;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.widget.WriggleGuideAnimationView;
import com.bytedance.sdk.component.adexpress.widget.WriggleGuideView;

import ad.express.callbacks.WriggleRunnable;
import app.layout.node.ComputedStyle;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;
import app.util.AppUtils;

public class WriggleGuide implements GuideController {
    public DynamicBaseWidget widget;
    public int wriggleRange;
    public Context context;
    public ComputedStyle guideInfo;
    public WriggleGuideAnimationView wriggleView;
    public String mode;

    public WriggleGuide(Context context, DynamicBaseWidget dynamicBaseWidget, ComputedStyle guideInfo, String mode, int shakeRange) {
        this.context = context;
        this.widget = dynamicBaseWidget;
        this.guideInfo = guideInfo;
        this.mode = mode;
        this.wriggleRange = shakeRange;

        // The margin is read as an int in dp and converted to pixels below; a null style throws
        // here.
        int bottomMargin = guideInfo.style.guideBottomMargin;

        // When mode matches the string from StringDecryptor, taps on the wriggle layout go to the
        // widget's dynamic click listener, which must be a View.OnClickListener for the cast. The
        // top text view also gets a string resource. Each of these steps is skipped if its view is
        // null.
        if (StringDecryptor.decrypt("").equals(this.mode)) {
            wriggleView = new WriggleGuideAnimationView(context, ResourceUtils.getStyleId(context, StringDecryptor.decrypt("")), wriggleRange);
            if (wriggleView.getWriggleLayout() != null) {
                wriggleView.getWriggleLayout().setOnClickListener((View.OnClickListener) widget.getDynamicClickListener());
            }
            if (wriggleView.getTopTextView() != null) {
                wriggleView.getTopTextView().setText(ResourceUtils.getStringId(context, StringDecryptor.decrypt("")));
            }
        } else {
            wriggleView = new WriggleGuideAnimationView(context, ResourceUtils.getStyleId(context, StringDecryptor.decrypt("")), wriggleRange);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = (int) AppUtils.dpToPx(context, bottomMargin);
        wriggleView.setLayoutParams(params);
        wriggleView.setShakeText(this.guideInfo.style.guideText);
        wriggleView.setClipChildren(false);
        WriggleGuideView wriggleProgress = wriggleView.getWriggleProgressIv();
        wriggleView.setOnShakeViewListener(new WriggleAnimationListener(this, wriggleProgress));
    }

    @Override
    public void start() {
        // No entry animator runs here, unlike ShakeGuide; the 500 ms delay is the only wait before
        // WriggleRunnable runs.
        wriggleView.postDelayed(new WriggleRunnable(wriggleView), 500L);
    }

    @Override
    public void stop() {
        wriggleView.clearAnimation();
    }

    @Override
    public ViewGroup getView() {
        return wriggleView;
    }
}
