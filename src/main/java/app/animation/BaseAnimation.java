/*
 * Base for property animations driven by an AnimationItem. The constructor stores the view and
 * config, then calls the subclass's createAnimators, which passes each animator through
 * applyConfig for delay, repeat count, repeat mode and interpolator. startAnimations starts the
 * animators. When a pause interval is set, it pauses each one at every repeat and schedules an
 * AnimationResumer on the shared scheduled pool; those futures are kept in pendingTasks. onDismiss
 * cancels the animators and any outstanding futures.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import ad.express.widget.DismissCallback;
import app.layout.node.AnimationItem;
import app.strings.StringDecryptor;
import app.task.ThreadPools;
import e.g.a.a.callbacks.host.CacheEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class BaseAnimation implements DismissCallback {
    public View targetView;
    public AnimationItem config;
    public List<ObjectAnimator> animators;
    public Set<ScheduledFuture<?>> pendingTasks;

    public BaseAnimation(View v, AnimationItem config) {
        this.targetView = v;
        this.config = config;
        // Must be assigned before createAnimators is called on the next line. That subclass call
        // runs while subclass fields are not yet initialized, so createAnimators can rely only on
        // targetView and config.
        this.pendingTasks = new HashSet<>();
        this.animators = createAnimators();
    }

    public ObjectAnimator applyConfig(final ObjectAnimator animator) {
        // offset is in seconds; for example 0.5 gives a 500 ms start delay.
        animator.setStartDelay((long) (config.offset * 1000.0));
        
        // iterations counts total plays, so 3 gives a repeat count of 2; zero or negative repeats
        // forever, since -1 is ValueAnimator.INFINITE.
        if (config.iterations > 0) {
            animator.setRepeatCount(config.iterations - 1);
        } else {
            animator.setRepeatCount(-1);
        }

        // If repeatMode equals the first StringDecryptor value, the animator keeps its default
        // repeat mode; two other values select REVERSE and anything else selects RESTART.
        if (!StringDecryptor.decrypt("").equals(config.repeatMode)) {
            if (StringDecryptor.decrypt("").equals(config.repeatMode) || 
                StringDecryptor.decrypt("").equals(config.repeatMode)) {
                animator.setRepeatMode(ObjectAnimator.REVERSE);
            } else {
                animator.setRepeatMode(ObjectAnimator.RESTART);
            }
        }

        // A null or unmatched interpolator name falls back to linear.
        if (StringDecryptor.decrypt("").equals(config.interpolator)) {
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        } else if (StringDecryptor.decrypt("").equals(config.interpolator)) {
            animator.setInterpolator(new AccelerateInterpolator());
        } else if (StringDecryptor.decrypt("").equals(config.interpolator)) {
            animator.setInterpolator(new DecelerateInterpolator());
        } else {
            animator.setInterpolator(new LinearInterpolator());
        }

        // Show the view once the animation has actually started playing
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Fires on the first frame with positive play time, which comes after any start
                // delay. It makes a view hidden by startAnimations visible, then removes every
                // update listener on the animator so this happens once.
                if (animation.getCurrentPlayTime() > 0) {
                    targetView.setVisibility(View.VISIBLE);
                    animator.removeAllUpdateListeners();
                }
            }
        });

        return animator;
    }

    @Override
    public void onDismiss() {
        if (animators == null) return;
        for (ObjectAnimator animator : animators) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        // cancel(true) may interrupt a resumer that is already running. A future leaves
        // pendingTasks only when its resumer runs with a host context present.
        for (ScheduledFuture<?> task : pendingTasks) {
            task.cancel(true);
        }
    }

    public void startAnimations() {
        // For two configured types the view starts invisible; the update listener from applyConfig
        // reveals it once playback begins.
        if (StringDecryptor.decrypt("").equals(config.type) || 
            StringDecryptor.decrypt("").equals(config.type)) {
            targetView.setVisibility(View.INVISIBLE);
        }

        if (animators == null) return;

        for (final ObjectAnimator animator : animators) {
            animator.start();

            // Pause on each repeat and resume after the configured interval
            if (config.pauseInterval > 0) {
                animator.addListener(new Animator.AnimatorListener() {
                    @Override public void onAnimationRepeat(Animator animation) {
                        animator.pause();
                        
                        AnimationResumer resumer = new AnimationResumer(animator);
                        // The future is stored on the resumer so that its run can remove the
                        // future from pendingTasks.
                        resumer.future = ThreadPools.getScheduledPool().schedule(resumer, 
                                (long)(config.pauseInterval * 1000.0), TimeUnit.MILLISECONDS);
                        pendingTasks.add(resumer.future);
                    }
                    @Override public void onAnimationStart(Animator animation) {}
                    @Override public void onAnimationEnd(Animator animation) {}
                    @Override public void onAnimationCancel(Animator animation) {}
                });
            }
        }
    }

    public abstract List<ObjectAnimator> createAnimators();

    // Resumes a paused animator on the host handler
    public class AnimationResumer implements Runnable {
        public ObjectAnimator animator;
        /**
         * Set right after scheduling; run removes it from pendingTasks only when it is non-null.
         */
        public ScheduledFuture<?> future;

        public AnimationResumer(ObjectAnimator animator) {
            this.animator = animator;
        }

        @Override
        public void run() {
            if (CacheEnvironment.getInstance().hostContext != null) {
                CacheEnvironment.getInstance().hostContext.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        animator.resume();
                    }
                });
                if (future != null) {
                    pendingTasks.remove(future);
                }
            }
        }
    }
}
