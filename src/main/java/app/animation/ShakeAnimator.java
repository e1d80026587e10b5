/*
 * Produces one ObjectAnimator that swings a view property through 0, +20 dp, 0, −20 dp and back to
 * 0 within the item's time.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import app.layout.node.AnimationItem;
import app.strings.StringDecryptor;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 震动动画实现：通过快速来回移动模拟震动效果
 */
public class ShakeAnimator extends BaseAnimation {

    public ShakeAnimator(View targetView, AnimationItem config) {
        super(targetView, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // ObjectAnimator spaces the five values evenly over the duration. A time of 0.4 gives 400
        // ms, so each 100 ms covers one segment, and the view ends back at 0.
        ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(
                targetView, StringDecryptor.decrypt(""),
                0f, AppUtils.dpToPx(AppUtils.getContext(), 20), 0f, -AppUtils.dpToPx(AppUtils.getContext(), 20), 0f
        ).setDuration((int) (config.time * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        applyConfig(shakeAnimator);
        animators.add(shakeAnimator);
        return animators;
    }
}
