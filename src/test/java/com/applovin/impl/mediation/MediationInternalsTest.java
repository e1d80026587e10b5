package com.applovin.impl.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ListView;

import com.applovin.impl.mediation.adapters.AdapterRegistry;
import com.applovin.impl.mediation.ads.base.MediatedAdListener;
import com.applovin.impl.mediation.debugger.ui.adapter.ItemAdapter;
import com.applovin.impl.mediation.debugger.ui.adapter.ListItem;
import com.applovin.impl.mediation.debugger.ui.adapter.TextItem;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;
import com.melsaro.zefix.AppStart;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.MainLoop;

/** MAX mediation without ad servers or adapters: no adapter loads, and an ad unit's mediated load fails to its listener. */
@RunWith(RobolectricTestRunner.class)
public class MediationInternalsTest {

    @Test
    public void missingAdapterAndMediatedLoadFailure() throws Exception {
        CoreSdk sdk = AppStart.adSdkCore();
        assertNull(AdapterRegistry.loadAdapter("com.applovin.mediation.adapters.NoSuchMediationAdapter", sdk));

        final AtomicReference<String> failedUnit = new AtomicReference<>();
        final AtomicReference<MaxError> failure = new AtomicReference<>();
        MediatedAdListener listener = new MediatedAdListener() {
            @Override public void onAdLoaded(MaxAd ad) { }
            @Override public void onAdDisplayed(MaxAd ad) { }
            @Override public void onAdHidden(MaxAd ad) { }
            @Override public void onAdClicked(MaxAd ad) { }
            @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) { }
            @Override public void onAdRevenuePaid(MaxAd ad) { }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                failedUnit.set(adUnitId);
                failure.set(error);
            }
        };

        new com.applovin.impl.mediation.b.c("unit-1", MaxAdFormat.INTERSTITIAL,
                new com.applovin.impl.sdk.network.i_2(new Bundle()), new JSONArray(), null, sdk, listener).run();

        assertTrue(MainLoop.runUntil(() -> failure.get() != null));
        assertEquals("unit-1", failedUnit.get());
    }

    @Test
    public void signalCollectionAsksEachDefaultProvider() throws Exception {
        CoreSdk sdk = AppStart.adSdkCore();
        final AtomicReference<JSONArray> signals = new AtomicReference<>();
        new com.applovin.impl.mediation.b.b(MaxAdFormat.INTERSTITIAL, null, sdk, signals::set).run();
        assertEquals(2, signals.get().length());
    }

    @Test
    public void debuggerListTakesReloadWithMoreRows() {
        final List<ListItem> rows = new ArrayList<>();
        ItemAdapter adapter = new ItemAdapter(RuntimeEnvironment.getApplication()) {
            @Override public int getChildCount(int section) { return rows.size(); }
            @Override public ListItem getHeaderItem(int section) { return new TextItem("ADS"); }
            @Override public List<ListItem> getChildItems(int section) { return rows; }
            @Override public int getSectionCount() { return 1; }
        };
        adapter.notifyDataSetChanged();
        ListView listView = new ListView(RuntimeEnvironment.getApplication());
        listView.setAdapter(adapter);

        rows.add(new TextItem("ad 1"));
        adapter.notifyDataSetChanged();
        assertEquals(3, listView.getCount());
    }
}
