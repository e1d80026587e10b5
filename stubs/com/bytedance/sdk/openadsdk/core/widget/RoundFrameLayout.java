// Stand-in for the Pangle SDK's rounded frame: clips its children to a rounded rectangle of the given radius.
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {
    private float radius;

    public RoundFrameLayout(Context context) {
        super(context);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), RoundFrameLayout.this.radius);
            }
        });
        setClipToOutline(radius > 0);
        invalidateOutline();
    }
}
