package ad.express.listener;

import android.view.View;

import lib.ad.sdk.core.render.model.TemplateResult;

public interface ViewListener {
    void onViewLongClick(View view);
    void onViewClick(View view);
    void onRenderDone(TemplateResult templateResult);
}
