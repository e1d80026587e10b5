// Stand-in for the Pangle express-ad interaction overlay of a widget; it holds the guide that the widget starts.
package com.bytedance.sdk.component.adexpress.dynamic.interact;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidgetImp;

import ad.express.guide.GuideController;
import app.layout.node.ComputedStyle;

public class InteractViewContainer extends FrameLayout {
    /** The guide shown over the widget; none while the template names none. */
    public GuideController guide;

    public InteractViewContainer(Context context, DynamicBaseWidgetImp widget, ComputedStyle style) {
        super(context);
    }

    public InteractViewContainer(Context context, DynamicBaseWidgetImp widget, ComputedStyle style, int offsetX, int offsetY) {
        this(context, widget, style);
        setTranslationX(offsetX);
        setTranslationY(offsetY);
    }
}
