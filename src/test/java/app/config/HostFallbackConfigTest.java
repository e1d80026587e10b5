package app.config;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.bytedance.sdk.openadsdk.image.DeviceInfoProvider;
import com.bytedance.sdk.openadsdk.image.ImageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.download.DownloadClient;

/**
 * The TNC host-fallback config: the SDK's client starts it with the SDK's own provider, whose app id is a hidden
 * string ("" at run time), so the start stops at Integer.parseInt before the config state is made: the client's host
 * fallback has no config store, fetcher or host list to use.
 */
@RunWith(RobolectricTestRunner.class)
public class HostFallbackConfigTest {

    @Test
    public void startStopsAtTheHiddenAppId() {
        Context app = RuntimeEnvironment.getApplication();
        DownloadClient client = ImageManager.getInstance().getLoader();

        assertThrows(NumberFormatException.class, () -> client.init(app, false, true, new DeviceInfoProvider(app)));
        SyncScheduler state = HostStateManager.getInstance().getHostState(client.eventLogger.configId);
        assertNull(state.store);
        assertNull(state.callback);
        assertNull(state.probe);
    }
}
