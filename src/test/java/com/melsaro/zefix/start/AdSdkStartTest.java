/*
 * Checks the ad SDK's start under Robolectric using the core from AppStart.adSdkCore. The first
 * test waits for the core and then for its network list. The second counts INFO lines logged under
 * AppLovinSdk and shows that another splash creation adds none. environmentReports first queues a
 * flag-setting task on the core's queue and waits until it has run, and only then counts.
 */
package com.melsaro.zefix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.tasks.TaskManager;
import com.melsaro.zefix.AppStart;
import com.melsaro.zefix.ui.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

import app.MainLoop;

/**
 * The launcher of an unpaid user starts AppLovin's SDK: its core runs its start task (the variables fetch has no
 * server to ask), then starts the mediated networks in the tree, off the main thread; Pangle's start stops at
 * DeviceInfoProvider.getAppId (a hidden number) and is logged as a failed adapter start, and the others go on.
 * The SDK starts once a process: a second launch only hears that it has started.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkStartTest {

    @Test
    public void theCoreStartsThenStartsTheNetworks() throws Exception {
        CoreSdk core = AppStart.adSdkCore();

        // Polls core.d until it returns true, then polls until the network list holds the second
        // name. The list is then compared in order as exactly two entries.
        assertTrue(MainLoop.runUntil(core::d));
        assertTrue(MainLoop.runUntil(() -> core.B().c().contains("ironSource")));
        assertEquals(Arrays.asList("Mintegral", "ironSource"), new ArrayList<>(core.B().c()));
    }

    @Test
    public void aSecondLaunchRunsNoSecondStartTask() throws Exception {
        CoreSdk core = AppStart.adSdkCore();
        long reports = environmentReports(core);
        // Only create() runs for the second launch; the count taken afterwards must equal the one
        // taken before it.
        Robolectric.buildActivity(SplashScreenActivity.class).create();
        assertEquals(reports, environmentReports(core));
    }

    /** InitTask's environment reports (the start's one always-on information line) once the core's queue has run what it holds. */
    private static long environmentReports(CoreSdk core) {
        boolean[] drained = {false};
        // The flag is set only by this queued task, so the wait ends once the core's queue has
        // reached it.
        core.Q().a(() -> drained[0] = true, TaskManager.a.a_4);
        assertTrue(MainLoop.runUntil(() -> drained[0]));
        // ShadowLog keeps every entry logged so far in the test, so the count covers everything up
        // to now, and equal counts before and after mean no new report.
        return ShadowLog.getLogsForTag("AppLovinSdk").stream().filter(item -> item.type == Log.INFO).count();
    }
}
