// Stand-in for the Pangle express-ad ripple under a long-press guide.
package com.bytedance.sdk.component.adexpress.widget;

import android.content.Context;
import android.view.View;

public class CircleRippleView extends View {
    public CircleRippleView(Context context) {
        super(context);
    }

    /** Stops the ripple. */
    public void stop() {
        clearAnimation();
        setScaleX(1f);
        setScaleY(1f);
    }
}
