// Stand-in for the Pangle express-ad widget with an interaction overlay.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

import app.layout.node.ComputedStyle;
import app.layout.node.LayoutNode;

public class DynamicBaseWidgetImp extends DynamicBaseWidget {
    public final Context context;
    public final DynamicRootView rootView;
    public final ComputedStyle style;
    public InteractViewContainer interactView;

    public DynamicBaseWidgetImp(Context context, LayoutNode node, DynamicRootView root) {
        super(context, node, root);
        this.context = context;
        this.rootView = root;
        this.style = node != null && node.style != null ? new ComputedStyle(node.style) : null;
    }
}
