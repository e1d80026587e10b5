/*
 * Asks for the preload manager and expects its creation to fail. It then checks the printed stack
 * trace for either the charset failure or the class-unusable message that a repeated attempt
 * gives.
 */
package com.bykv.vk.openvk.component.video.proxy;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The video proxy: the preloader that fills the video cache stops as it is made, at HttpUtils:40, whose charset is
 * named by a hidden string ("" at run time, an illegal charset name), so no video is fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoProxyTest {

    @Test
    public void thePreloaderStopsAtTheHiddenCharsetName() {
        try {
            PreloadManager.getInstance();
            // Reaching here means creation succeeded, which this test counts as a failure.
            fail("the preloader was made");
        } catch (ExceptionInInitializerError | NoClassDefFoundError e) {
            // the first use of HttpUtils fails in its initializer, a later one finds the class unusable
            StringWriter trace = new StringWriter();
            // The whole trace is searched, because the charset exception appears only as a cause
            // below the initializer error.
            e.printStackTrace(new PrintWriter(trace));
            // The trace also serves as the assertion message, so a mismatch shows what was thrown.
            assertTrue(trace.toString(), trace.toString().contains("IllegalCharsetNameException")
                    || trace.toString().contains("Could not initialize class com.bykv.vk.openvk.component.video.util.HttpUtils"));
        }
    }
}
