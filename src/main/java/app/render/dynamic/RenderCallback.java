/*
 * Receives the loaded LayoutNode tree from the TreeLoader. onLoaded cancels the renderer's pending
 * timeout and records the load end. It then sorts the tree and makes its coordinates relative on
 * the calling thread. Finally it posts to the main looper to build widgets into the root view and
 * push a successful RenderResult to the root view's render listener. A null tree or a build
 * exception becomes a failure code chosen by loader type.
 */
package app.render.dynamic;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRootView;

import ad.express.listener.Marker;
import ad.express.text.AsyncTreeLoader;
import app.layout.node.LayoutNode;
import app.log2.Logger2;
import app.strings.StringDecryptor;
import app.callbacks.render.RenderResult;

import java.util.concurrent.ScheduledFuture;

/**
 * Receives the loaded layout tree and inflates it into the renderer's root view.
 */
public class RenderCallback implements Marker {

    // Pointer to the outer class (Renderer Instance)
    public final DynamicRenderer renderer;

    public RenderCallback(DynamicRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onLoaded(final LayoutNode rootNode) {
        // A. Cancel Timeout Logic
        try {
            // Cancelled without interrupting and then cleared. The block is wrapped so that an
            // error while cancelling or logging does not stop the tree from being processed.
            ScheduledFuture<?> timeoutTask = renderer.timeoutTask;
            if (timeoutTask != null && !timeoutTask.isCancelled()) {
                renderer.timeoutTask.cancel(false);
                renderer.timeoutTask = null;
            }
            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // B. Track End
        renderer.loadRequest.tracker.onLoadEnd(renderer.getTemplateType());

        // C. Process Tree (Sort & Adjust Coords)
        renderer.sortWidgets(rootNode);
        renderer.adjustCoords(rootNode);

        // D. Post to Main Thread UI
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (rootNode == null) {
                    // Error Case
                    int errCode = (renderer.widgetKind instanceof AsyncTreeLoader) ? 123 : 113;
                    renderer.rootView.reportRenderFailure(errCode);
                    return;
                }

                // E. Inflate View
                renderer.loadRequest.tracker.onRenderStart(renderer.getTemplateType());
                
                try {
                    // Call Inflater on Root View
                    DynamicRootView root = renderer.rootView;
                    // An exception anywhere in building or reporting falls to the catch and
                    // reports 128 or 118.
                    DynamicBaseWidget widget = root.buildWidget(rootNode, root, renderer.getTemplateType());
                    
                    root.rootWidget = widget;
                    
                    // Update Result
                    RenderResult result = root.renderResult;
                    result.success = true;
                    // The size reported to the listener comes from the built root widget's layout
                    // width and height.
                    result.width = widget.layoutWidth;
                    result.height = widget.layoutHeight;
                    
                    // Finish
                    root.renderListener.onRenderResult(result);
                } catch (Exception e) {
                     int errCode = (renderer.widgetKind instanceof AsyncTreeLoader) ? 128 : 118;
                     renderer.rootView.reportRenderFailure(errCode);
                }
            }
        });
    }
}
