/*
 * Animates two properties named by StringDecryptor from 1 to scaleXEnd and scaleYEnd, with the
 * same duration and the same config applied to both. Before building them, it tags the view with
 * scaleTag. The constructor then lifts clipping off the enclosing views so that a view scaled past
 * its bounds stays visible. createAnimators has already run inside super by the time that clipping
 * code executes.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;

import app.layout.node.AnimationItem;
import app.log2.ResourceUtils;
import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class ScaleXYAnimation extends BaseAnimation {
    public ScaleXYAnimation(View v, AnimationItem config) {
        super(v, config);
        
        // Disable clipping on the parent and enclosing dynamic widgets so the scaled view is not cut off
        ViewGroup p1 = (ViewGroup) v.getParent();
        // The direct parent is always unclipped. The grandparent and great-grandparent are
        // unclipped only while each one is a DynamicBaseWidget, stopping at the first that is not.
        if (p1 != null) {
            p1.setClipChildren(false);
            p1.setClipToPadding(false);
            
            ViewGroup p2 = (ViewGroup) p1.getParent();
            if (p2 != null && p2 instanceof DynamicBaseWidget) {
                p2.setClipChildren(false);
                p2.setClipToPadding(false);
                
                ViewGroup p3 = (ViewGroup) p2.getParent();
                if (p3 != null && p3 instanceof DynamicBaseWidget) {
                     p3.setClipChildren(false);
                     p3.setClipToPadding(false);
                }
            }
        }
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Set Tag
        targetView.setTag(ResourceUtils.getLayoutId(targetView.getContext(), StringDecryptor.decrypt("")), 
                config.scaleTag);

        // ScaleX
        ObjectAnimator animX = ObjectAnimator.ofFloat(targetView, StringDecryptor.decrypt(""), 1f, (float)config.scaleXEnd)
                .setDuration((int) (config.duration * 1000.0));
        
        // ScaleY
        ObjectAnimator animY = ObjectAnimator.ofFloat(targetView, StringDecryptor.decrypt(""), 1f, (float)config.scaleYEnd)
                .setDuration((int) (config.duration * 1000.0));

        List<ObjectAnimator> list = new ArrayList<>();
        // Both animators get identical delay, repeat, mode and interpolator settings so the X and
        // Y scaling stay in step; each also gets its own visibility listener.
        applyConfig(animX);
        list.add(animX);
        applyConfig(animY);
        list.add(animY);
        return list;
    }
}
