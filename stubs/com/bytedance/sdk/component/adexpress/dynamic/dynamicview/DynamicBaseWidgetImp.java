// Stand-in for the Pangle express-ad widget with an interaction overlay.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

import app.layout.node.ComputedStyle;
import app.layout.node.LayoutNode;

public class DynamicBaseWidgetImp extends DynamicBaseWidget {
    public final Context i;
    public final DynamicRootView l;
    public final ComputedStyle j_3;
    public InteractViewContainer t;

    public DynamicBaseWidgetImp(Context context, LayoutNode node, DynamicRootView root) {
        super(context, node, root);
        this.i = context;
        this.l = root;
        this.j_3 = node != null && node.style != null ? new ComputedStyle(node.style) : null;
    }
}
