// Stand-in for the Pangle SDK's express render listener.
package app.callbacks.render;

import android.view.View;

public interface RenderListener {
    void bindResult(View view, RenderResult result);

    void reportError(int code);
}
