/*
 * Animates one property named by StringDecryptor through 0, shakeDistance, 0, shakeDistance, 0.
 * That gives two out-and-back swings per cycle over config.duration seconds, with timing and
 * repeats set by applyConfig.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import app.layout.node.AnimationItem;
import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class ShakeAnimation extends BaseAnimation {
    public ShakeAnimation(View v, AnimationItem config) {
        super(v, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(targetView, StringDecryptor.decrypt(""), 
                0f, config.shakeDistance, 0f, config.shakeDistance, 0f)
                .setDuration((int) (config.duration * 1000.0));

        List<ObjectAnimator> list = new ArrayList<>();
        applyConfig(anim);
        list.add(anim);
        return list;
    }
}
