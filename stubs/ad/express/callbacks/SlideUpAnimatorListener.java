// Stand-in for the Pangle express-ad slideup guide's loop: plays the guide again when it ends.
package ad.express.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bytedance.sdk.component.adexpress.widget.SlideUpView;

public class SlideUpAnimatorListener extends AnimatorListenerAdapter {
    public final SlideUpView view;

    public SlideUpAnimatorListener(SlideUpView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                animation.start();
            }
        }, 200L);
    }
}
