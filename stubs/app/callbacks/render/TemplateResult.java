// Stand-in for the Pangle SDK's receiver of a rendered template's result and clicks.
package app.callbacks.render;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.request.AdInfoBuilder;

import e.g.a.a.callbacks.Hook;

public interface TemplateResult {
    void onRenderResult(RenderResult result);

    void onViewClick(View view, int clickType, Hook hook);

    /** A click with its details; nothing to do by default. */
    default void handleClick(View view, int type, AdInfoBuilder info) {
    }
}
