/*
 * Drives native rendering of a template. render schedules a timeout task, then, after the
 * request's timeout value, checks the template JSON on the main handler and hands the request to a
 * TreeLoader with a RenderCallback. That callback sorts the loaded LayoutNode tree with
 * sortWidgets, makes its coordinates relative with adjustCoords, and builds widgets into rootView.
 * rootView's render listener is this object, and onRenderResult passes the first result on to the
 * RenderListener. Error codes and template type depend on whether the loader is an
 * AsyncTreeLoader.
 */
package app.render.dynamic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRootView;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;

import ad.express.listener.ViewListener;
import ad.express.text.AsyncTreeLoader;
import ad.express.text.TreeLoader;
import ad.express.widget.DismissCallback;
import app.cache.disk.CacheUtils;
import app.layout.node.AnimationConfig;
import app.layout.node.LayoutNode;
import app.log2.HandlerHelper;
import app.log2.Logger2;
import app.strings.StringDecryptor;
import app.task.ThreadPools;
import e.g.a.a.callbacks.Hook;
import ad.request.LoadRequest;
import app.callbacks.render.RenderListener;
import app.callbacks.render.RenderResult;
import app.callbacks.render.Renderable;
import app.callbacks.render.TemplateResult;
import app.callbacks.render.ViewClickListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Renders a loaded layout tree into a native DynamicRootView and reports
 * the outcome to a RenderListener.
 */
public class DynamicRenderer implements Renderable, TemplateResult {

    public Context context;
    public DynamicRootView rootView;
    
    /**
     * Picks both the loading strategy and the code family: an AsyncTreeLoader gives template type
     * 3 and the 12x error codes, any other loader gives type 2 and the 11x codes.
     */
    public TreeLoader widgetKind;
    
    public LoadRequest loadRequest;

    public RenderListener listener;

    /**
     * Set in render; RenderCallback.onLoaded cancels and clears it when the tree arrives, and if
     * it fires first, TimeoutTask reports a failure.
     */
    public ScheduledFuture<?> timeoutTask;
    
    /**
     * Checked and then set in onRenderResult so that only the first result is passed on to the
     * listener.
     */
    public AtomicBoolean rendered = new AtomicBoolean(false);
    
    /**
     * onViewClick forwards clicks to it only when it is non-null.
     */
    public ViewClickListener soundMuteListener;

    public DynamicRenderer(Context context, ThemeStatusBroadcastReceiver receiver, boolean useDefaultTemplate,
                           TreeLoader treeLoader, LoadRequest loadRequest, ViewListener viewListener) {
        this.context = context;
        this.rootView = new DynamicRootView(context, receiver, useDefaultTemplate, loadRequest, viewListener);
        this.widgetKind = treeLoader;
        this.loadRequest = loadRequest;
        // Routes the root view's render outcome back to onRenderResult here.
        this.rootView.setRenderListener(this);
    }

    @Override
    public void render(final RenderListener listener) {
        this.listener = listener;

        int delay = loadRequest.delay;
        // A negative delay fails at once with 127 or 117 and schedules nothing, so neither the
        // timeout nor the load runs.
        if (delay < 0) {
            // Report error based on loader type
            int errCode = (widgetKind instanceof AsyncTreeLoader) ? 127 : 117;
            rootView.reportRenderFailure(errCode);
        } else {
            // Schedule Timeout
            timeoutTask = ThreadPools.getScheduledPool().schedule(new TimeoutTask(2), delay, TimeUnit.MILLISECONDS);

            // Start loading after the request's delay on the main handler
             HandlerHelper.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 1. Track Start
                    loadRequest.tracker.onLoadStart(getTemplateType());
                    
                    // 2. Validate Template
                    if (!CacheUtils.isValid(loadRequest.templateJson)) {
                        // An invalid template ends the attempt here with 123 or 113 and the loader
                        // is never called.
                        int errCode = (widgetKind instanceof AsyncTreeLoader) ? 123 : 113;
                        rootView.reportRenderFailure(errCode);
                        return;
                    }

                    // 3. Load Widget Tree
                    widgetKind.setListener(new RenderCallback(DynamicRenderer.this));
                    widgetKind.load(loadRequest);
                }
            }, loadRequest.timeout);
        }
    }

    /**
     * Recursively sorts child nodes by the width of their animation config.
     */
    public final void sortWidgets(LayoutNode node) {
        if (node == null) return;

        List<LayoutNode> children = node.children;
        if (children != null && children.size() > 0) {
            // Children that both have an animation are ordered by ascending width; a pair where
            // either lacks one compares as equal. Each node's style must be non-null.
            Collections.sort(children, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    // Logic: Sort by animation width
                    LayoutNode n1 = (LayoutNode) o1;
                    LayoutNode n2 = (LayoutNode) o2;
                    
                    AnimationConfig anim1 = n1.style.animation;
                    AnimationConfig anim2 = n2.style.animation;
                    
                    // If animations exist, compare width
                    if (anim1 != null && anim2 != null) {
                        return anim1.width >= anim2.width ? 1 : -1;
                    }
                    return 0;
                }
            });

            // Recursing after the sort orders every level on its own; null children are skipped.
            for (LayoutNode child : children) {
                if (child == null) continue;
                sortWidgets(child);
            }
        }
    }

    /**
     * Recursive Coordinate Adjustment for children relative to parent
     */
    public final void adjustCoords(LayoutNode node) {
        if (node == null) return;

        List<LayoutNode> children = node.children;
        if (children != null && children.size() > 0) {
            for (LayoutNode child : children) {
                // Children are handled first, while their parent still holds absolute coordinates;
                // with a parent at (100, 50), a child at (130, 70) becomes (30, 20).
                adjustCoords(child);
            }
        }

        LayoutNode parent = node.parent;
        // The root has no parent and keeps its absolute position.
        if (parent == null) return;

        // Relativize coordinates: absolute - parent_absolute
        float relativeX = node.x - parent.x;
        float relativeY = node.y - parent.y;
        
        node.x = relativeX;
        node.y = relativeY;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public int getTemplateType() {
        // Passed to the tracker's load and render events and to buildWidget.
        return (widgetKind instanceof AsyncTreeLoader) ? 3 : 2;
    }

    @Override
    public void onRenderResult(RenderResult result) {
        // Prevent double rendering
        if (rendered.get()) return;
        rendered.set(true);

        // Validate result
        boolean isSuccess = false;
        // Counts as success only when the result is flagged so and the root actually gained
        // children; otherwise result.error goes to reportError.
        if (result.success && rootView != null && rootView.getChildCount() != 0) {
            isSuccess = true;
        }

        if (isSuccess) {
             // Ensure MATCH_PARENT
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(params);
            listener.bindResult(rootView, result);
        } else {
            // Report the failure
            listener.reportError(result.error);
        }
    }

    @Override
    public void onViewClick(View view, int clickType, Hook hookError) {
        // Delegate to the listener if present
        if (soundMuteListener != null) {
            soundMuteListener.onViewClick(view, clickType, hookError);
        }
    }

    /**
     * Inner class for Timeout handling
     */
    public class TimeoutTask implements Runnable {
        public TimeoutTask(int x) { }

        @Override
        public void run() {
            // Log timeout event
            Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            
            // Runs on a scheduled pool thread after loadRequest.delay ms unless onLoaded cancelled
            // it first, and reports 127 or 117.
            int errCode = (widgetKind instanceof AsyncTreeLoader) ? 127 : 117;
            rootView.reportRenderFailure(errCode);
        }
    }

    /**
     * Recursive View Cleanup (Release/Dismiss)
     */
    public final void releaseViews(View view) {
        if (view == null) return;

        // Depth-first: descendants are dismissed before their container, and every view
        // implementing DismissCallback, such as an AnimationGroup, gets onDismiss.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                releaseViews(((ViewGroup) view).getChildAt(i));
            }
        }

        if (view instanceof DismissCallback) {
            ((DismissCallback) view).onDismiss();
        }
    }
}
