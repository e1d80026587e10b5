package com.mbridge.msdk.foundation.controller;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mbridge.msdk.MBridgeSDK;
import app.MainLoop;
import com.mbridge.msdk.foundation.same.report.crash.CrashHandler;
import com.melsaro.zefix.AppStart;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Mintegral's start from the launcher (the ad SDK starts it after its own start): the SDK keeps the app's context,
 * the settings load runs (and fails without the ad server), the crash handler gets installed.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void theLauncherStartsMintegralWhichInstallsItsCrashHandler() throws Exception {
        AppStart.adSdkCore();
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();

        assertTrue(MainLoop.runUntil(() -> sdk.getStatus() == MBridgeSDK.PLUGIN_LOAD_STATUS.COMPLETED));
        assertNotNull(DeviceInfoManager.getInstance().getContext());
        assertTrue(MainLoop.runUntil(() -> Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler));
    }

    @Test
    public void initOnAThreadWithoutALooperCompletes() throws Exception {
        Field instance = SdkInitializer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                SdkInitializer.getInstance().init(new HashMap<>(), RuntimeEnvironment.getApplication());
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        thread.start();
        thread.join();

        assertNull(failure.get());
    }
}
