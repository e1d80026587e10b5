// Stand-in for the Pangle express-ad wriggle-guide animation start: tilts the wriggle layout.
package ad.express.callbacks;

import android.animation.ObjectAnimator;

import com.bytedance.sdk.component.adexpress.widget.WriggleGuideAnimationView;

public class WriggleRunnable implements Runnable {
    public final WriggleGuideAnimationView view;

    public WriggleRunnable(WriggleGuideAnimationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ObjectAnimator tilt = ObjectAnimator.ofFloat(view.getWriggleLayout(), "rotationY", 0f, 20f, -20f, 0f);
        tilt.setDuration(1000L);
        tilt.setRepeatCount(ObjectAnimator.INFINITE);
        tilt.start();
    }
}
