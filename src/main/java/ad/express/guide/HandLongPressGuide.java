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
        handView.d.start();
    }

    @Override
    public void stop() {
        AnimatorSet animatorSet = handView.d;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        CircleRippleView rippleView = handView.c;
        if (rippleView != null) {
            rippleView.a();
        }
    }

    @Override
    public ViewGroup getView() {
        return handView;
    }
}
