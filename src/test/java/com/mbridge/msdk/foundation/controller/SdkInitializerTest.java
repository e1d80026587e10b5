package com.mbridge.msdk.foundation.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mbridge.msdk.MBridgeSDK;
import app.MainLoop;
import com.mbridge.msdk.foundation.same.report.crash.CrashHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** SDK start-up: the settings load runs (and fails without the ad server), the crash handler gets installed. */
@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void initKeepsTheAppIdsAndInstallsTheCrashHandler() {
        Application app = RuntimeEnvironment.getApplication();
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();

        sdk.init(Collections.singletonMap("", "app-key"), app);

        assertEquals(MBridgeSDK.PLUGIN_LOAD_STATUS.COMPLETED, sdk.getStatus());
        assertSame(app, DeviceInfoManager.getInstance().getContext());
        assertEquals("app-key", DeviceInfoManager.getInstance().getUserId());
        assertTrue(MainLoop.runUntil(() -> Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler));
    }
}
