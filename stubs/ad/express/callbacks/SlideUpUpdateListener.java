// Stand-in for the Pangle express-ad slideup guide's progress: grows the guide's track with the animated value.
package ad.express.callbacks;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.widget.SlideUpView;

public class SlideUpUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SlideUpView view;

    public SlideUpUpdateListener(SlideUpView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.track.getLayoutParams();
        params.height = value;
        view.track.setLayoutParams(params);
    }
}
