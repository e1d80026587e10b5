// Stand-in for the Pangle SDK's express ad view: renders the ad's dynamic template with the in-tree renderer, falls back to a backup view, and routes clicks.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.cache2.VideoProgressTracker;
import com.bytedance.sdk.openadsdk.core.EmptyView;
import com.bytedance.sdk.openadsdk.core.request.AdInfoBuilder;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.dislike.AdDislikeImpl;

import org.json.JSONObject;

import ad.express.listener.ViewListener;
import ad.express.text.AsyncTreeLoader;
import ad.request.LoadRequest;
import app.callbacks.render.RenderListener;
import app.callbacks.render.RenderResult;
import app.callbacks.render.TemplateResult;
import app.render.dynamic.DynamicRenderer;

public class NativeExpressView extends FrameLayout {
    /** Asked to put a backup view in place when the template cannot be rendered; true when it did. */
    public interface BackupListener {
        boolean onBackup(ViewGroup container, int width);
    }

    /** The render timeout of a dynamic template, in ms. */
    public static final int RENDER_TIMEOUT = 3000;

    public final AdRequestInfo adModel;
    public final AdSlot adSlot;
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    public BackupListener backupListener;
    public ExpressClickHandler clickListener;
    public ExpressCreativeClickHandler creativeListener;
    public AdDislikeImpl dislike;
    public TTDislikeDialogAbstract outerDislike;
    public DynamicRenderer renderer;
    /** 1 when the dynamic template was shown, 0 for the backup view, -1 before a render. */
    public int dynamicShowType = -1;
    private final VideoProgressTracker showTime = new VideoProgressTracker();

    public NativeExpressView(Context context, AdRequestInfo adModel, AdSlot adSlot, String tag) {
        super(context);
        this.adModel = adModel;
        this.adSlot = adSlot;
    }

    /** The click extras a template widget keeps as its tag, if any. */
    public static JSONObject getViewExtra(View view) {
        Object extra = view == null ? null : view.getTag();
        return extra instanceof JSONObject ? (JSONObject) extra : null;
    }

    public void setExpressInteractionListener(TTNativeExpressAd.ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setVideoAdListener(TTNativeExpressAd.ExpressVideoAdListener listener) {
    }

    public void setBackupListener(BackupListener listener) {
        this.backupListener = listener;
    }

    public void setClickListener(ExpressClickHandler listener) {
        this.clickListener = listener;
    }

    public void setClickCreativeListener(ExpressCreativeClickHandler listener) {
        this.creativeListener = listener;
    }

    public void setDislike(AdDislikeImpl dislike) {
        this.dislike = dislike;
    }

    public void setOuterDislike(TTDislikeDialogAbstract dialog) {
        this.outerDislike = dialog;
    }

    public void showDislike() {
        if (outerDislike != null) {
            outerDislike.show();
        } else if (dislike != null) {
            dislike.showDislikeDialog();
        }
    }

    public int getExpectExpressWidth() {
        return adSlot == null ? 0 : Math.round(adSlot.getExpressViewAcceptedWidth());
    }

    public int getExpectExpressHeight() {
        return adSlot == null ? 0 : Math.round(adSlot.getExpressViewAcceptedHeight());
    }

    public int getDynamicShowType() {
        return dynamicShowType;
    }

    public VideoProgressTracker getAdShowTime() {
        return showTime;
    }

    /** Templates are rendered natively here; there is no web view. */
    public SSWebView getWebView() {
        return null;
    }

    public void startRender() {
        JSONObject dynamic = adModel == null ? null : adModel.getDynamicModel();
        if (dynamic == null) {
            renderBackup(106);
            return;
        }
        LoadRequest request = new LoadRequest();
        request.main = dynamic;
        request.templateJson = dynamic.toString();
        request.delay = RENDER_TIMEOUT;
        request.timeout = 0;
        request.slotId = adModel.getSlotId();
        renderer = new DynamicRenderer(getContext(), new ThemeStatusBroadcastReceiver(), false,
                new AsyncTreeLoader(), request, new ViewListener() {
                    @Override
                    public void onViewLongClick(View view) {
                    }

                    @Override
                    public void onViewClick(View view) {
                        dispatchClick(view, 1, null);
                    }

                    @Override
                    public void onRenderDone(TemplateResult templateResult) {
                    }
                });
        renderer.render(new RenderListener() {
            @Override
            public void bindResult(View view, RenderResult result) {
                switchToBackup();
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                dynamicShowType = 1;
                if (interactionListener != null) {
                    interactionListener.onRenderSuccess(NativeExpressView.this, (float) result.width, (float) result.height);
                }
            }

            @Override
            public void reportError(int code) {
                renderBackup(code);
            }
        });
    }

    private void renderBackup(int code) {
        boolean done = false;
        if (backupListener != null) {
            try {
                done = backupListener.onBackup(this, getExpectExpressWidth());
            } catch (Throwable ignored) {
            }
        }
        if (done) {
            dynamicShowType = 0;
            if (interactionListener != null) {
                interactionListener.onRenderSuccess(this, getExpectExpressWidth(), getExpectExpressHeight());
            }
        } else if (interactionListener != null) {
            interactionListener.onRenderFail(this, "render failed", code);
        }
    }

    /** Removes the rendered content, keeping the show tracker. */
    public void switchToBackup() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (!(getChildAt(i) instanceof EmptyView)) removeViewAt(i);
        }
    }

    /** Hands a click on the ad to its click handler: type 2 is the creative (button) area. */
    public void dispatchClick(View view, int type, AdInfoBuilder info) {
        ExpressClickHandler handler = type == 2 && creativeListener != null ? creativeListener : clickListener;
        if (handler != null) {
            handler.infoBuilder = info;
            handler.setTargetView(view);
            if (info != null) {
                handler.performClick(view, info.downX, info.downY, info.upX, info.upY, null, true);
            } else {
                handler.performClick(view, -1, -1, -1, -1, null, true);
            }
        }
        if (interactionListener != null) {
            interactionListener.onAdClicked(this, type);
        }
    }

    public void reportShow() {
        showTime.setStart(System.currentTimeMillis());
    }

    public void handleAdShown() {
    }

    public void release() {
        if (renderer != null) {
            renderer.releaseViews(this);
            renderer = null;
        }
        removeAllViews();
        interactionListener = null;
        backupListener = null;
    }
}
