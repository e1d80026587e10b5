// Stand-in for the Pangle express-ad slideright guide's progress: grows the guide's track with the animated value.
package ad.express.callbacks;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.widget.SlideRightView;

public class SlideRightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SlideRightView view;

    public SlideRightUpdateListener(SlideRightView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.track.getLayoutParams();
        params.width = value;
        view.track.setLayoutParams(params);
    }
}
