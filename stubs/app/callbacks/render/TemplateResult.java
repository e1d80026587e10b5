// Stand-in for the Pangle SDK's receiver of a rendered template's result and clicks.
package app.callbacks.render;

import android.view.View;

import e.g.a.a.callbacks.Hook;

public interface TemplateResult {
    void onRenderResult(RenderResult result);

    void onViewClick(View view, int clickType, Hook hook);
}
