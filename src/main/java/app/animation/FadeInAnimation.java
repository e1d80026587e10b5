/*
 * Builds one float animation from 0 to 1 on a property named by StringDecryptor. Before that, the
 * view is tagged with config.fadeInTag under a resource id looked up by name. The duration is
 * config.duration seconds, so 0.3 gives 300 ms. The animator passes through applyConfig before
 * being returned.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import app.layout.node.AnimationItem;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class FadeInAnimation extends BaseAnimation {
    public FadeInAnimation(View v, AnimationItem config) {
        super(v, config);
    }

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public List<ObjectAnimator> createAnimators() {
        targetView.setTag(ResourceUtils.getLayoutId(targetView.getContext(), StringDecryptor.decrypt("")), 
                Integer.valueOf(config.fadeInTag));
        
        ObjectAnimator anim = ObjectAnimator.ofFloat(targetView, StringDecryptor.decrypt(""), 0f, 1f)
                .setDuration((int) (config.duration * 1000.0));
        
        List<ObjectAnimator> list = new ArrayList<>();
        applyConfig(anim);
        list.add(anim);
        return list;
    }
}
