package com.applovin.impl.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.applovin.impl.sdk.cache.PreferenceKey;
import com.applovin.impl.sdk.cache.PreferenceStore;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;
import com.melsaro.zefix.AppStart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The SDK's preference cache keeps values; an ad fetch task counts its load and fails without the ad server. */
@RunWith(RobolectricTestRunner.class)
public class SdkTasksCachesStatsTest {

    @Test
    public void preferencesAdFetchAndStats() throws Exception {
        CoreSdk sdk = AppStart.adSdkCore();

        PreferenceStore store = new PreferenceStore(sdk);
        store.set(PreferenceKey.stringKeyA, "cached");
        assertEquals("cached", store.get(PreferenceKey.stringKeyA, null));
        store.remove(PreferenceKey.stringKeyA);
        assertNull(store.get(PreferenceKey.stringKeyA, null));

        final CountDownLatch done = new CountDownLatch(1);
        final AtomicInteger code = new AtomicInteger();
        AppLovinAdLoadListener listener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                done.countDown();
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                code.set(errorCode);
                done.countDown();
            }
        };
        new com.applovin.impl.sdk.e.FetchAdTask(com.applovin.impl.sdk.a.d.j(), listener, "TaskFetchZone", sdk).run();

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(code.get() < 0);
        assertEquals(1L, sdk.R().b(com.applovin.impl.sdk.d.f_2.a_4));
    }

    /** Zone load tracking on: an ad of a zone with no format, and a cross-promo zone, are taken without a crash. */
    @Test
    public void zoneTrackingTakesZonesWithoutTrackedFormat() throws Exception {
        CoreSdk sdk = AppStart.adSdkCore();
        sdk.I().a(com.applovin.impl.sdk.c.b.eV, true);
        sdk.Z().a(new JSONArray());

        com.applovin.impl.sdk.a.a ad = new com.applovin.impl.sdk.a.a(new JSONObject().put("zone_id", "zone-without-size"), null, null, sdk);
        sdk.Z().a(ad, true, false);
        sdk.Z().a(ad);
        sdk.Z().a(com.applovin.impl.sdk.a.d.a(AppLovinAdSize.CROSS_PROMO, AppLovinAdType.REGULAR), false, -1);
    }

    /** Data submission waits out its timeout setting for a slow reply (the request queue held here) before giving up. */
    @Test
    public void dataSubmissionWaitsForSlowReply() throws Exception {
        CoreSdk sdk = AppStart.adSdkCore();
        final CountDownLatch slowReply = new CountDownLatch(1);
        sdk.getTaskManager().schedule(() -> {
            try {
                slowReply.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        final CountDownLatch answered = new CountDownLatch(1);
        new com.applovin.impl.sdk.tasks.DataSubmissionTask(0, sdk, response -> answered.countDown()).run();

        assertFalse(answered.await(1, TimeUnit.SECONDS));
        slowReply.countDown();
        assertTrue(answered.await(5, TimeUnit.SECONDS));
    }
}
