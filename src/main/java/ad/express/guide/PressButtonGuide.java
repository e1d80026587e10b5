/*
 * Places a PressButtonInteractView against the right edge, vertically centered, as a square whose
 * side equals the dynamic widget's height; start runs the view's animator set and stop cancels it.
 */
package ad.express.guide;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.widget.PressButtonInteractView;

public class PressButtonGuide implements GuideController {
    public PressButtonInteractView pressButtonView;

    public PressButtonGuide(Context context, DynamicBaseWidget dynamicBaseWidget) {
        pressButtonView = new PressButtonInteractView(context);
        // Both width and height come from getDynamicHeight, so the button stays square and follows
        // the widget's height rather than a fixed dp size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dynamicBaseWidget.getDynamicHeight(), dynamicBaseWidget.getDynamicHeight());
        params.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
        pressButtonView.setLayoutParams(params);
    }

    @Override
    public void start() {
        pressButtonView.animatorSet.start();
    }

    @Override
    public void stop() {
        AnimatorSet animatorSet = pressButtonView.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public ViewGroup getView() {
        return pressButtonView;
    }
}
