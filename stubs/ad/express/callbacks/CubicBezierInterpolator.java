// Stand-in for the Pangle express-ad cubic-bezier easing; hands on to the framework's path interpolator.
package ad.express.callbacks;

import android.view.animation.PathInterpolator;

public class CubicBezierInterpolator extends PathInterpolator {
    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        super(x1, y1, x2, y2);
    }
}
