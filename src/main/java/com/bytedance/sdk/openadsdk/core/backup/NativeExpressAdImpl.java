/*
 * Wraps one ad's material in an express view, shows it inline or in a modal dialog, and reports
 * show, display-time, click and bidding events. The constructor builds the view through the
 * overridable createExpressView. It then calls setupExpressView, which attaches a fallback
 * renderer and an EmptyView child whose callbacks time each visible period in showStartTime.
 * Interaction listeners, dislike handlers and click handlers are all handed to that same
 * expressView, so it must exist before any of them is set. The dialog is created on the first
 * showInteractionExpressAd call and reused afterwards.
 */
package com.bytedance.sdk.openadsdk.core.backup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.cache2.EventReporter;
import com.bytedance.sdk.openadsdk.core.AdCoreManager;
import com.bytedance.sdk.openadsdk.core.EmptyView;
import com.bytedance.sdk.openadsdk.core.ExpressDialog;
import com.bytedance.sdk.openadsdk.core.clickhandler.listener.CreativeClickCallback;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressClickHandler;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressCreativeClickHandler;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressAdBase;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;
import com.bytedance.sdk.openadsdk.device.ScreenUtils;
import com.bytedance.sdk.openadsdk.device.TrackUrls;
import com.bytedance.sdk.openadsdk.dislike.AdDislikeImpl;

import app.click.ClickHandler;
import app.log2.AppUtils;
import app.log2.Logger2;
import app.strings.StringDecryptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NativeExpressAdImpl extends NativeExpressAdBase {

    public final Context context;

    public AdRequestInfo materialMeta;

    public NativeExpressView expressView;

    public BackupExpressView backupView;

    public Dialog dialog;

    public AdInteractionListener adInteractionListener;

    public ExpressAdInteractionListener expressInteractionListener;

    /**
     * Built only for template type 4 (see createVideoController), otherwise null. It is shared by
     * both click handlers and the backup renderer.
     */
    private ClickHandler videoController;

    /**
     * Together with lossReported, this makes the win and loss notices each go out at most once per
     * instance.
     */
    private boolean winReported;

    private boolean lossReported;

    /**
     * Start of the current visible period in epoch milliseconds; 0 means no period is open.
     */
    private long showStartTime = 0;

    /**
     * Passed to the show event, so it stays null in that report unless setPrice is called before
     * the ad is shown.
     */
    private Double price = null;

    private String adTag = StringDecryptor.decrypt("");

    public AdDislikeImpl dislikeDialog;

    public FrameLayout dialogContainer;

    /**
     * createExpressView must run before setupExpressView, which reads expressView. A subclass
     * override runs here, before the subclass's own field initializers. adTag is already assigned
     * by its initializer at this point.
     */
    public NativeExpressAdImpl(Context context, AdRequestInfo materialMeta, AdSlot adSlot) {
        this.context = context;
        this.materialMeta = materialMeta;
        createExpressView(context, materialMeta, adSlot, adTag);
        setupExpressView(expressView, this.materialMeta);
    }

    @Override
    public void setExpressInteractionListener(TTNativeExpressAd.ExpressAdInteractionListener listener) {
        expressInteractionListener = listener;
        expressView.setExpressInteractionListener(listener);
    }

    /**
     * This overload also keeps a typed reference so DialogDismissListener can call onAdDismiss.
     * The other overload leaves adInteractionListener unchanged.
     */
    @Override
    public void setExpressInteractionListener(TTNativeExpressAd.AdInteractionListener listener) {
        adInteractionListener = listener;
        expressInteractionListener = listener;
        expressView.setExpressInteractionListener(listener);
    }

    @Override
    public void render() {
        expressView.startRender();
    }

    @Override
    public View getExpressAdView() {
        return expressView;
    }

    @Override
    public int getImageMode() {
        // Returns -1 when there is no material; getInteractionType below does the same.
        if (materialMeta == null) return -1;
        return materialMeta.getMaterialType();
    }

    @Override
    public int getInteractionType() {
        if (materialMeta == null) return -1;
        return materialMeta.getTemplateType();
    }

    @Override
    public void destroy() {
        if (expressView != null) {
            expressView.release();
        }
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // Both arguments are required; if either is null, nothing is registered and any earlier
        // callback stays in place.
        if (callback == null || activity == null) {
            return;
        }
        bindDislikeCallback(activity, callback);
    }

    @Override
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        if (dialog == null) {
            Logger2.errorMessage(StringDecryptor.decrypt(""));
            return;
        }
        dialog.setMaterialMeta(materialMeta);
        if (expressView != null) {
            expressView.setOuterDislike(dialog);
        }
    }

    @Override
    public void loss(Double lossReason, String winAdm, String adnId) {
        // Only the first call sends loss tracking; later calls do nothing, even with different
        // arguments.
        if (!lossReported) {
            TrackUrls.sendTrackUrlWithParams(materialMeta, lossReason, winAdm, adnId);
            lossReported = true;
        }
    }

    @Override
    public void win(Double winPrice) {
        // Same one-shot guard as loss, kept independently, so an ad can report both a win and a
        // loss.
        if (!winReported) {
            TrackUrls.sendTrackUrl(materialMeta, winPrice);
            winReported = true;
        }
    }

    @Override
    public void showInteractionExpressAd(@NonNull Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog is shown only on the main thread; from any other thread the call only logs an
        // error.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showInteractionDialog(activity);
        } else {
            Logger2.errorMessage(StringDecryptor.decrypt(""));
        }
    }

    @Override
    public String getAdCreativeToken() {
        // Unlike the neighbouring getters, this one does not check materialMeta for null.
        return materialMeta.getAdSourceKey();
    }

    @Override
    public List<FilterWord> getFilterWords() {
        return materialMeta == null ? null : materialMeta.getFilterWords();
    }

    @Override
    public void setPrice(Double price) {
        this.price = price;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return materialMeta != null ? materialMeta.getExtraParams() : null;
    }

    public void createExpressView(@NonNull Context context, AdRequestInfo materialMeta, AdSlot adSlot, String str) {
        // The str parameter is not used here; the field adTag is passed instead.
        expressView = new NativeExpressView(context, materialMeta, adSlot, adTag);
    }

    private void bindDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // The dislike wrapper is created once, with the first activity; later calls only replace
        // its callback and rebind it to the view.
        if (dislikeDialog == null) {
            dislikeDialog = new AdDislikeImpl(activity, materialMeta);
        }
        dislikeDialog.setDislikeInteractionCallback(callback);
        if (expressView != null) {
            expressView.setDislike(dislikeDialog);
        }
    }

    private void bindClickListeners() {
        // Builds two handlers, one for ordinary clicks and one for creative clicks, each sharing
        // the view, this ad, videoController and the constant 3. Runs from the dialog's onCreate,
        // so these handlers are bound only when the ad is shown in a dialog.
        ExpressClickHandler clickHandler = new ExpressClickHandler(context, materialMeta, adTag, 3);
        clickHandler.setExpressView(expressView);
        clickHandler.setClickHandler(videoController);
        clickHandler.setNativeExpressAd(this);
        expressView.setClickListener(clickHandler);
        ExpressCreativeClickHandler creativeHandler = new ExpressCreativeClickHandler(context, materialMeta, adTag, 3);
        creativeHandler.setExpressView(expressView);
        creativeHandler.setNativeExpressAd(this);
        creativeHandler.setClickHandler(videoController);
        creativeHandler.setCreativeClickCallback(new CreativeClickCallback() {
            @Override
            public void onCreativeClick(View view, int mode) {
                // Creative clicks with mode 2, 3 or 5 close the dialog; any other mode leaves it
                // open.
                if (mode == 2 || mode == 3 || mode == 5) {
                    dismissDialog();
                }
            }
        });
        expressView.setClickCreativeListener(creativeHandler);
    }

    private ClickHandler createVideoController(AdRequestInfo materialMeta) {
        // Template type 4 gets a provider from AppUtils; every other type gets null.
        return materialMeta.getTemplateType() == 4 ? AppUtils.createAdProvider(context, materialMeta, adTag) : null;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupExpressView(@NonNull final NativeExpressView expressView, @NonNull final AdRequestInfo materialMeta) {
        this.materialMeta = materialMeta;
        // Falls back to the backup view when the express template cannot be rendered
        this.expressView.setBackupListener((ViewGroup container, int width) -> {
            // Returning true reports that the backup took over; any exception while switching or
            // rendering yields false. this.videoController is read when the fallback fires, so it
            // sees the value assigned below rather than its value at registration.
            try {
                this.expressView.switchToBackup();
                this.backupView = new BackupExpressView(expressView.getContext());
                this.backupView.render(this.materialMeta, this.expressView, this.videoController);
                return true;
            } catch (Exception e) {
                return false;
            }
        });
        videoController = createVideoController(materialMeta);
        EventReporter.reportEmptyEvent(materialMeta);
        // Reuses an EmptyView already among the direct children, so a second setup does not add
        // another one.
        EmptyView emptyView = findEmptyView(expressView);
        if (emptyView == null) {
            emptyView = new EmptyView(context, expressView);
            expressView.addView(emptyView);
        }
        emptyView.setCallback(new EmptyView.Callback() {

            @Override
            public void onDetached() {
                // Copied to a local so the check and the elapsed time use the same value. Only an
                // open period is reported on detach, and it is then closed.
                long showStart = showStartTime;
                if (showStart > 0) {
                    EventReporter.reportCallbackEvent(String.valueOf((System.currentTimeMillis() - showStart)), materialMeta, adTag, expressView.getAdShowTime());
                    showStartTime = 0;
                }
            }

            @Override
            public void onVisibilityChanged(boolean isVisible) {
                Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + isVisible);
                // Going invisible reports the time since showStartTime and closes the period;
                // becoming visible opens a new one. Example: visible at 10000 ms and hidden at
                // 13500 ms reports "3500".
                if (!isVisible) {
                    long showStart = showStartTime;
                    EventReporter.reportCallbackEvent(String.valueOf((System.currentTimeMillis() - showStart)), materialMeta, adTag, expressView.getAdShowTime());
                    showStartTime = 0;
                } else {
                    showStartTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onShow(View view) {
                Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                // Each show opens a new display period before the show event is reported with the
                // current price.
                showStartTime = System.currentTimeMillis();
                HashMap<String, Object> template = new HashMap<>();
                if (NativeExpressAdImpl.this.expressView != null) {
                    template.put(StringDecryptor.decrypt(""), NativeExpressAdImpl.this.expressView.getDynamicShowType());
                }
                HashMap<String, Object> showExtra = new HashMap<>();
                if (view != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put(StringDecryptor.decrypt(""), view.getWidth());
                        json.put(StringDecryptor.decrypt(""), view.getHeight());
                        json.put(StringDecryptor.decrypt(""), view.getAlpha());
                    } catch (Throwable t) {
                    }
                    showExtra.put(StringDecryptor.decrypt(""), json.toString());
                }
                EventReporter.reportLandingPageEvent(context, materialMeta, adTag, template, price);
                if (expressInteractionListener != null) {
                    expressInteractionListener.onAdShow(view, materialMeta.getTemplateType());
                }
                // Cached material additionally gets view tracking through DeviceInfoUtils.
                if (materialMeta.isCached()) {
                    DeviceInfoUtils.trackView(materialMeta, view);
                }
                // Bound only on the first show
                if (!showTracked.getAndSet(true)) {
                    if (NativeExpressAdImpl.this.expressView != null && NativeExpressAdImpl.this.expressView.getWebView() != null) {
                        ScreenUtils.bindWebViewPlaceholder(context, NativeExpressAdImpl.this.materialMeta, adTag, NativeExpressAdImpl.this.expressView.getWebView().getWebView());
                    }
                }
                // Unlike the placeholder binding above, these two calls run on every show
                // callback.
                if (NativeExpressAdImpl.this.expressView != null) {
                    NativeExpressAdImpl.this.expressView.reportShow();
                    NativeExpressAdImpl.this.expressView.handleAdShown();
                }
            }

            @Override
            public void onReset() {
            }
        });
        emptyView.setNeedCheckingShow(true);
    }

    private EmptyView findEmptyView(ViewGroup container) {
        // Searches only direct children, returning the first EmptyView found, or null if there is
        // none.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof EmptyView) {
                return (EmptyView) container.getChildAt(i);
            }
        }
        return null;
    }

    private void showInteractionDialog(Activity activity) {
        // Built on the first call only; later calls reuse the same dialog, dismiss listener and
        // action listener.
        if (dialog == null) {
            dialog = new ExpressDialog(activity);
            dialog.setOnDismissListener(new DialogDismissListener());
            ((ExpressDialog) dialog).setActionListener(true, new ExpressDialog.DialogActionListener() {

                @Override
                public void onCreate(ImageView backButton, ImageView topMask, FrameLayout container) {
                    dialogContainer = container;
                    container.addView(expressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    bindClickListeners();
                }

                @Override
                public void onClose(View closeButton) {
                    // Dismissing leads to DialogDismissListener and so to onAdDismiss; the close
                    // event is reported after that.
                    dismissDialog();
                    EventReporter.reportDefaultEvent(context, materialMeta, StringDecryptor.decrypt(""));
                    Logger2.debugWithTag(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            });
        }
        // backupView exists only after the fallback has rendered, and it is given the dialog on
        // every show attempt.
        if (null != backupView) {
            backupView.setDialog(dialog);
        }
        // A dialog that is already showing is left as is. When AdCoreManager reports blocked, the
        // show is skipped without any callback.
        if (!dialog.isShowing()) {
            if (AdCoreManager.getInstance().isBlocked()) {
                return;
            }
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Forwards every dismissal, whether from the close button or a creative click, to the listener
     * set through the AdInteractionListener overload, if any.
     */
    class DialogDismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (adInteractionListener != null) {
                adInteractionListener.onAdDismiss();
            }
        }
    }
}
