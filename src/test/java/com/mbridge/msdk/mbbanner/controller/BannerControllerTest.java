/*
 * Drives a banner controller whose listener only records load failures, and checks two ways a load
 * fails. In the first, the failure arrives only after the main loop runs. In the second, a zero
 * size is reported during load() itself. The helper sets the device-info context before it builds
 * the view and the controller, and both tests rely on that order.
 */
package com.mbridge.msdk.mbbanner.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.MainLoop;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Banner: without the ad server a load ends in onLoadFailed. */
@RunWith(RobolectricTestRunner.class)
public class BannerControllerTest {
    /**
     * A copy-on-write list, so a failure added from a callback thread is visible to the
     * assertions. JUnit makes a new test instance per test, so each test starts with an empty
     * list.
     */
    private final List<MBridgeIds> failed = new CopyOnWriteArrayList<>();

    private BannerController banner(Application app, BannerSize size) {
        // The context goes in first, before any SDK object is built from it.
        DeviceInfoManager.getInstance().setContext(app);
        BannerController controller = new BannerController(new MBBannerView(app), size, "placement", "unit");
        controller.setAdListener(new BannerAdListener() {
            @Override public void onLoadFailed(MBridgeIds ids, String message) { failed.add(ids); }
            @Override public void onLoadSuccessed(MBridgeIds ids) { }
            @Override public void onLogImpression(MBridgeIds ids) { }
            @Override public void onClick(MBridgeIds ids) { }
            @Override public void onLeaveApp(MBridgeIds ids) { }
            @Override public void showFullScreen(MBridgeIds ids) { }
            @Override public void closeFullScreen(MBridgeIds ids) { }
            @Override public void onCloseBanner(MBridgeIds ids) { }
        });
        return controller;
    }

    @Test
    public void loadWithoutAdServerEndsInLoadFailed() {
        BannerController controller = banner(RuntimeEnvironment.getApplication(), new BannerSize(320, 50));

        controller.load("");

        // runUntil returns true once the condition holds. Here the failure is not synchronous, so
        // the loop has to run before it shows up.
        assertTrue(MainLoop.runUntil(() -> !failed.isEmpty()));
        // Releases the controller once its failure has been seen.
        controller.destroy();
    }

    @Test
    public void loadWithoutSizeFailsAtOnce() {
        banner(RuntimeEnvironment.getApplication(), new BannerSize(0, 0)).load("");

        // Checked without running the main loop. With a 0×0 size, load() itself must report the
        // failure, and exactly once.
        assertEquals(1, failed.size());
    }
}
