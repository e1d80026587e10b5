package com.melsaro.zefix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.applovin.impl.sdk.k_2;
import com.melsaro.zefix.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.MainLoop;

/**
 * The launcher of an unpaid user starts AppLovin's SDK: its core runs its start task (the variables fetch has no
 * server to ask), then starts the mediated networks in the tree, off the main thread; Pangle's start stops at
 * DeviceInfoProvider.getAppId (a hidden number) and is logged as a failed adapter start, and the others go on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkStartTest {

    @Test
    public void theCoreStartsThenStartsTheNetworks() throws Exception {
        k_2 core = AppStart.adSdkCore();

        assertTrue(MainLoop.runUntil(core::d));
        assertTrue(MainLoop.runUntil(() -> core.B().c().contains("ironSource")));
        assertEquals(Arrays.asList("Mintegral", "ironSource"), new ArrayList<>(core.B().c()));
    }
}
