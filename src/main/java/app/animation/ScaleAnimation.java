/*
 * Builds one float animation on a property named by StringDecryptor, running between two scale
 * values taken from the config, with duration and repeat settings applied through applyConfig.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import app.layout.node.AnimationItem;
import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class ScaleAnimation extends BaseAnimation {
    public ScaleAnimation(View v, AnimationItem config) {
        super(v, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // startScale and endScale are percentages, so 50 and 120 become 0.5 and 1.2.
        float startScale = config.startScale / 100f;
        float endScale = config.endScale / 100f;
        
        ObjectAnimator anim = ObjectAnimator.ofFloat(targetView, StringDecryptor.decrypt(""), startScale, endScale)
                .setDuration((int) (config.duration * 1000.0));
        
        List<ObjectAnimator> list = new ArrayList<>();
        applyConfig(anim);
        list.add(anim);
        return list;
    }
}
