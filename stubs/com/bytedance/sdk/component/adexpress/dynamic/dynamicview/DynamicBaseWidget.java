// Stand-in for the Pangle express-ad widget of one layout node: a plain box at the node's frame, clicks reported to the root.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.layout.node.LayoutNode;

public class DynamicBaseWidget extends FrameLayout {
    public final DynamicRootView root;
    /** Width and height in layout units (dp). */
    public float layoutWidth;
    public float layoutHeight;

    public DynamicBaseWidget(Context context, LayoutNode node, DynamicRootView root) {
        super(context);
        this.root = root;
        if (node != null) {
            layoutWidth = node.width;
            layoutHeight = node.height;
        }
    }

    public View.OnClickListener getDynamicClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (root != null && root.renderListener != null) root.renderListener.onViewClick(view, 1, null);
            }
        };
    }

    /** Height in pixels. */
    public int getDynamicHeight() {
        return (int) (layoutHeight * getResources().getDisplayMetrics().density + 0.5f);
    }
}
