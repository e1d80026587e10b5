// Stand-in for the Pangle express-ad root view: builds one plain widget per laid-out node at the node's frame and reports the result.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;

import ad.express.listener.ViewListener;
import ad.request.LoadRequest;
import app.callbacks.render.RenderResult;
import app.callbacks.render.TemplateResult;
import app.layout.node.LayoutNode;

public class DynamicRootView extends FrameLayout {
    public final LoadRequest renderRequest;
    /** Told of the render result and of clicks. */
    public TemplateResult renderListener;
    /** The widget of the root node. */
    public DynamicBaseWidget rootWidget;
    public RenderResult renderResult = new RenderResult();

    public DynamicRootView(Context context, ThemeStatusBroadcastReceiver receiver, boolean useDefaultTemplate,
                           LoadRequest request, ViewListener viewListener) {
        super(context);
        this.renderRequest = request;
    }

    public void setRenderListener(TemplateResult listener) {
        this.renderListener = listener;
    }

    public LoadRequest getRenderRequest() {
        return renderRequest;
    }

    /** Reports a failed render with its error code. */
    public void reportRenderFailure(int errorCode) {
        renderResult.success = false;
        renderResult.error = errorCode;
        if (renderListener != null) renderListener.onRenderResult(renderResult);
    }

    /** Builds the widget tree of a laid-out node under the given parent. */
    public DynamicBaseWidget buildWidget(LayoutNode node, ViewGroup parent, int templateType) {
        if (node == null) return null;
        DynamicBaseWidgetImp widget = new DynamicBaseWidgetImp(getContext(), node, this);
        float density = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                Math.round(node.width * density), Math.round(node.height * density));
        params.leftMargin = Math.round(node.x * density);
        params.topMargin = Math.round(node.y * density);
        parent.addView(widget, params);
        if (node.children != null && !node.children.isEmpty()) {
            for (LayoutNode child : node.children) buildWidget(child, widget, templateType);
        } else if (node.style != null && !TextUtils.isEmpty(node.style.value)) {
            TextView text = new TextView(getContext());
            text.setText(node.style.value);
            widget.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        widget.setOnClickListener(widget.getDynamicClickListener());
        return widget;
    }
}
