/*
 * Builds one animation object per AnimationItem for a single view and passes a dismiss on to all
 * of them. For each item, the constructor makes sure the shared AnimationHolder exists. It then
 * asks createAnimationByType to map the item's type string to a BaseAnimation subclass. An item
 * whose type matches no branch yields null and is dropped. onDismiss later forwards to each
 * collected animation, which cancels its animators and scheduled resumes.
 */
package app.animation;

import android.view.View;
import android.view.ViewGroup;

import ad.express.widget.DismissCallback;
import app.layout.node.AnimationItem;
import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class AnimationGroup implements DismissCallback {
    /**
     * Filled by the constructor in config order; onDismiss walks this list, so it reaches every
     * animation built here.
     */
    public List<BaseAnimation> animations = new ArrayList<>();

    public AnimationGroup(View view, List<AnimationItem> configs) {
        for (AnimationItem config : configs) {
            // Double-checked creation of the holder singleton; once it exists, the outer null test
            // skips the lock on later iterations.
            if (AnimationHolder.instance == null) {
                synchronized (AnimationHolder.class) {
                    if (AnimationHolder.instance == null) {
                        AnimationHolder.instance = new AnimationHolder();
                    }
                }
            }
            
            BaseAnimation animation = createAnimationByType(view, config);
            if (animation != null) {
                animations.add(animation);
            }
        }
    }

    private BaseAnimation createAnimationByType(View view, AnimationItem item) {
        if (item == null) return null;

        // Turns off child clipping on the parent and grandparent so an animated view drawing past
        // its bounds is not cut off; the casts require those parents to be ViewGroups.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).setClipChildren(false);
        }
        if (view.getParent() != null && view.getParent().getParent() != null) {
            ((ViewGroup) view.getParent().getParent()).setClipChildren(false);
        }

        // Branches are tested in order against strings from StringDecryptor and the first match
        // wins; a null or unknown type falls through to null.
        if (StringDecryptor.decrypt("").equals(item.type)) {
            return new ScaleXYAnimation(view, item);
        } else if (StringDecryptor.decrypt("").equals(item.type)) {
            return new OffsetAnimator(view, item);
        } else if (StringDecryptor.decrypt("").equals(item.type)) {
            return new FadeOutAnimation(view, item);
        } else if (StringDecryptor.decrypt("").equals(item.type)) {
            return new FadeInAnimation(view, item);
        } else if (StringDecryptor.decrypt("").equals(item.type)) {
            return new ShakeAnimator(view, item);
        } else if (StringDecryptor.decrypt("").equals(item.type)) {
            return new FlashAnimation(view, item);
        } else if (StringDecryptor.decrypt("").equals(item.type)) {
            return new ShakeAnimation(view, item);
        } else if (StringDecryptor.decrypt("").equals(item.type)) {
            return new ScaleAnimation(view, item);
        }
        
        return null;
    }

    @Override
    public void onDismiss() {
        for (BaseAnimation anim : animations) {
            try {
                // Each dismiss is isolated so an exception from one animation does not stop the
                // rest from being cancelled.
                anim.onDismiss();
            } catch (Exception e) {
                // Ignore
            }
        }
    }
}
