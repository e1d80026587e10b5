package com.bytedance.sdk.openadsdk.component.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.widget.SSWebView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.component.reward.controller.RewardVideoController;
import com.bytedance.sdk.openadsdk.component.reward.controller.WebPageController;
import com.bytedance.sdk.openadsdk.core.backup.NativeExpressAdImpl;
import com.bytedance.sdk.openadsdk.core.listener.FullScreenVideoAdListenerWrapper;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.request.IoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.MainLoop;

/**
 * The reward and full-screen video components: a load error reported on a worker reaches the app's listener on the
 * main thread; the video screen's player stops as it is made, at BaseVideoController:984, which inflates the
 * controls' layout by a hidden name ("" at run time, resource 0). The interstitial express ad's dialog tells the app of
 * its close once; an ad serializes whole without a playable part.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @Test
    public void aLoadErrorReachesTheMainThreadAndThePlayerStopsAtItsHiddenLayout() throws Exception {
        AtomicReference<String> error = new AtomicReference<>();
        AtomicReference<Looper> errorLooper = new AtomicReference<>();
        FullScreenVideoAdListenerWrapper wrapper = new FullScreenVideoAdListenerWrapper(
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        errorLooper.set(Looper.myLooper());
                        error.set(code + ":" + message);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                    }
                });
        Thread loader = new Thread(() -> wrapper.onError(20001, null));
        loader.start();
        loader.join();
        MainLoop.runUntil(() -> error.get() != null);
        // a missing message becomes the hidden default, ""
        assertEquals("20001:", error.get());
        assertSame(Looper.getMainLooper(), errorLooper.get());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoController controller = new RewardVideoController(activity);
        assertThrows(Resources.NotFoundException.class, () -> controller.setupPlayer(new FrameLayout(activity),
                new AdRequestInfo(), "rewarded_video", false, null));
        assertNull(controller.player);
    }

    @Test
    public void theAdPageLoadsNoInsecureScriptsIntoASecurePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SSWebView page = new SSWebView(activity, null);
        new WebPageController(activity).configureWebView(page);
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getWebView().getSettings().getMixedContentMode());
    }

    @Test
    public void closingTheInterstitialDialogDismissesTheAdOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeExpressAdImpl ad = new NativeExpressAdImpl(activity, new AdRequestInfo(), null);
        AtomicInteger dismissed = new AtomicInteger();
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override public void onAdDismiss() { dismissed.incrementAndGet(); }
            @Override public void onAdClicked(View view, int type) { }
            @Override public void onAdShow(View view, int type) { }
            @Override public void onRenderFail(View view, String message, int code) { }
            @Override public void onRenderSuccess(View view, float width, float height) { }
        });
        ad.showInteractionExpressAd(activity);
        ViewGroup root = (ViewGroup) ((ViewGroup) ad.dialog.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, dismissed.get());
    }

    @Test
    public void anAdWithoutAPlayablePartStillSerializesItsEndCard() {
        AdRequestInfo ad = new AdRequestInfo();
        IoUtils endCard = new IoUtils();
        endCard.setMaxSize(4242L);
        ad.setEndCardInfo(endCard);
        assertTrue(ad.toJsonObject().toString().contains("4242"));
    }
}
