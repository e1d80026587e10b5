/*
 * Callbacks for a view's long click, a view's click and a finished template render.
 */
package ad.express.listener;

import android.view.View;

import app.callbacks.render.TemplateResult;

public interface ViewListener {
    void onViewLongClick(View view);
    void onViewClick(View view);
    void onRenderDone(TemplateResult templateResult);
}
