// Stand-in for the Pangle express-ad wriggle guide: a layout with a top text, the guide text and a progress view.
package com.bytedance.sdk.component.adexpress.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WriggleGuideAnimationView extends FrameLayout {
    public final LinearLayout wriggleLayout;
    public final TextView topText;
    public final TextView shakeText;
    public final WriggleGuideView progress;

    public WriggleGuideAnimationView(Context context, int styleId, int range) {
        super(context);
        wriggleLayout = new LinearLayout(context);
        wriggleLayout.setOrientation(LinearLayout.VERTICAL);
        topText = new TextView(context);
        progress = new WriggleGuideView(context);
        shakeText = new TextView(context);
        wriggleLayout.addView(topText);
        wriggleLayout.addView(progress);
        wriggleLayout.addView(shakeText);
        addView(wriggleLayout);
    }

    public LinearLayout getWriggleLayout() {
        return wriggleLayout;
    }

    public TextView getTopTextView() {
        return topText;
    }

    public WriggleGuideView getWriggleProgressIv() {
        return progress;
    }

    public void setShakeText(String text) {
        shakeText.setText(text);
    }

    public void setOnShakeViewListener(OnShakeViewListener listener) {
    }

    /** Told of a wriggle of the device. */
    public interface OnShakeViewListener {
    }
}
