// Stand-in for the Pangle express-ad shake guide: a layout with the guide text, shaken by ShakeRunnable.
package com.bytedance.sdk.component.adexpress.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShakeAnimationView extends FrameLayout {
    public final LinearLayout shakeLayout;
    public final TextView shakeText;

    public ShakeAnimationView(Context context, int styleId, int range) {
        super(context);
        shakeLayout = new LinearLayout(context);
        shakeText = new TextView(context);
        shakeLayout.addView(shakeText);
        addView(shakeLayout);
    }

    public LinearLayout getShakeLayout() {
        return shakeLayout;
    }

    public void setShakeText(String text) {
        shakeText.setText(text);
    }

    public void setOnShakeViewListener(OnShakeViewListener listener) {
    }

    /** Told of a shake of the device. */
    public interface OnShakeViewListener {
    }
}
