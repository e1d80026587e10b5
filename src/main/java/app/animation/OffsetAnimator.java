/*
 * Builds two ObjectAnimators for the target view, each easing a float property from a dp offset
 * down to 0 over the item's time. One animator starts from the item's order value, the other from
 * its step value.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import app.layout.node.AnimationItem;
import app.strings.StringDecryptor;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class OffsetAnimator extends BaseAnimation {

    public OffsetAnimator(View targetView, AnimationItem config) {
        super(targetView, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // The duration is config.time seconds cast to whole milliseconds, and the cast truncates:
        // 0.3335 gives 333 ms, and a NaN time gives 0.
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(
                targetView, StringDecryptor.decrypt(""), AppUtils.dpToPx(AppUtils.getContext(), config.order), 0)
                .setDuration((int) (config.time * 1000));
        // This animator has the same duration and end value as the first one. Only the start value
        // differs: it comes from step instead of order.
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(
                targetView, StringDecryptor.decrypt(""), AppUtils.dpToPx(AppUtils.getContext(), config.step), 0)
                .setDuration((int) (config.time * 1000));

        List<ObjectAnimator> animators = new ArrayList<>();
        applyConfig(firstAnimator);
        animators.add(firstAnimator);
        applyConfig(secondAnimator);
        animators.add(secondAnimator);
        return animators;
    }

}
