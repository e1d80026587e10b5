/*
 * Builds a native ad loader whose listener writes each callback as a word into one shared list. It
 * then checks two things: a load without a server ends in a single error, and a bound ad sends one
 * impression to a local loopback server. The impression test waits until both the server has a
 * record and the okhttp dispatcher holds no call. This way a duplicate send is caught instead of
 * raced.
 */
package com.mbridge.msdk.mbnative.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import app.LoopbackServer;
import app.MainLoop;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.net.okhttp.OkHttpClientProvider;
import com.mbridge.msdk.mbnative.callback.NativeLoadListener;
import com.mbridge.msdk.out.Campaign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Dispatcher;

/** Native: a load without the ad server ends in onAdLoadError; a bound ad's impression is tracked once. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    /**
     * Keeps the callbacks in arrival order, so a comparison of the whole list also checks that
     * nothing else was reported.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    private NativeAdLoader loader(Application app) {
        DeviceInfoManager.getInstance().setContext(app);
        NativeAdLoader loader = new NativeAdLoader(new NativeLoadListener() {
            @Override public void onAdLoaded(List<Campaign> campaigns, int template) { events.add("loaded"); }
            @Override public void onAdLoadError(String message) { events.add("error"); }
            @Override public void onLoggingImpression(int adType) { events.add("impression"); }
            @Override public void onAdClick(Campaign campaign) { events.add("click"); }
        }, null);
        // The loader is initialized here with its unit id as a map entry, so each test gets a
        // ready loader.
        loader.initController(app, app.getResources(), Collections.singletonMap("unit_id", "unit"));
        return loader;
    }

    @Test
    public void loadWithoutAdServerEndsInLoadError() {
        loader(RuntimeEnvironment.getApplication()).loadAd();

        assertTrue(MainLoop.runUntil(() -> events.contains("error")));
        // The whole list is compared, so an extra "loaded" or any other callback fails the test.
        assertEquals(Collections.singletonList("error"), events);
    }

    @Test
    public void boundAdTracksItsImpressionOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NativeAdLoader loader = loader(app);
        // The server answers every request with an empty body and records its path.
        // try-with-resources closes it at the end.
        try (LoopbackServer server = new LoopbackServer(new byte[0])) {
            CampaignEx ad = new CampaignEx();
            ad.setImpressionURL(server.url("/impression"));
            View view = new View(app);

            // The same view and ad are bound twice. Only one impression request and one impression
            // callback may come of it.
            loader.bindView(view, ad);
            loader.bindView(view, ad);

            // a second send would be on the client's queue by now: wait until the client has sent everything
            Dispatcher sender = OkHttpClientProvider.Holder.getInstance().get().dispatcher();
            assertTrue(MainLoop.runUntil(() -> !server.paths.isEmpty() && sender.runningCallsCount() + sender.queuedCallsCount() == 0));
            // Exactly one recorded path shows that the second bind sent nothing.
            assertEquals(Collections.singletonList("/impression"), server.paths);
            assertEquals(Collections.singletonList("impression"), events);
        }
    }
}
