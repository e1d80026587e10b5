// Stand-in for the Pangle SDK's express renderer interface.
package app.callbacks.render;

import android.view.View;

public interface Renderable {
    void render(RenderListener listener);

    View getView();

    int getTemplateType();
}
