// Stand-in for the Pangle express-ad shake-guide animation start: rocks the shake layout.
package ad.express.callbacks;

import android.animation.ObjectAnimator;

import com.bytedance.sdk.component.adexpress.widget.ShakeAnimationView;

public class ShakeRunnable implements Runnable {
    public final ShakeAnimationView view;

    public ShakeRunnable(ShakeAnimationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ObjectAnimator rock = ObjectAnimator.ofFloat(view.getShakeLayout(), "rotation", 0f, -15f, 15f, -15f, 0f);
        rock.setDuration(800L);
        rock.setRepeatCount(ObjectAnimator.INFINITE);
        rock.start();
    }
}
