package app.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.applovin.impl.sdk.CoreSdk;
import com.bytedance.sdk.openadsdk.image.ImageManager;
import com.bytedance.sdk.openadsdk.multipro.prefs.CrossProcessPrefs;
import com.melsaro.zefix.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.MainLoop;
import app.download.DownloadClient;
import e.g.a.a.callbacks.host.CacheEnvironment;

/**
 * The TNC host-fallback config: Pangle's start (which the ad SDK runs after its own start, from the launcher) keeps
 * the SDK's context, cross-process preferences and template database, then starts the config on the SDK's client
 * with the SDK's own provider, whose app id is a hidden string ("" at run time): the start stops at Integer.parseInt
 * before the config state is made, so the client's host fallback has no config store, fetcher or host list to use.
 */
@RunWith(RobolectricTestRunner.class)
public class HostFallbackConfigTest {

    @Test
    public void pangleStartStopsAtTheHiddenAppId() throws Exception {
        CoreSdk core = AppStart.adSdkCore();
        assertTrue(MainLoop.runUntil(() -> core.B().c().contains("ironSource")));

        assertTrue(CrossProcessPrefs.isInitialized());
        assertNotNull(CacheEnvironment.getInstance().database);
        DownloadClient client = ImageManager.getInstance().getLoader();
        SyncScheduler state = HostStateManager.getInstance().getHostState(client.eventLogger.configId);
        assertNull(state.store);
        assertNull(state.callback);
        assertNull(state.probe);
    }

    @Test
    public void aFetchWithNoHostsEndsSoALaterOneCanStart() {
        ConfigFetcher fetcher = new ConfigFetcher(RuntimeEnvironment.getApplication(), 7);
        assertTrue(fetcher.startFetch(true));
        assertTrue(MainLoop.runUntil(() -> !fetcher.running.get()));
        assertFalse(fetcher.fetching);
    }
}
