package com.ralnevan.insight.anr;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.ralnevan.insight.crash.CrashHandler;
import com.ralnevan.insight.record.CrashRecorder;
import com.ralnevan.insight.runtime.collect.ActivityTracker;
import com.ralnevan.insight.upload.CrashUploader;
import com.ralnevan.insight.util2.FileUtils2;
import com.ralnevan.insight.util2.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.MainLoop;

/**
 * A crash right after start-up is told to LaunchCrashReporter as a launch crash and recorded; a main thread that
 * answers no message for over five seconds is seen by the ANR watchdog, and AnrManager dumps the threads' stacks.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchCrashAndAnrTest {

    @Test
    public void launchCrashAndBlockedMainThreadAreDetected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's start started the reporter; its uploader's start found nothing pending
        assertTrue(MainLoop.runUntil(() -> CrashUploader.getInstance().isFinished()));

        long crashTime = System.currentTimeMillis();
        CrashHandler.getInstance().uncaughtException(new Thread("start-up"), new NullPointerException("crash at launch"));

        String[] reports = PathUtils.getDataDir(app).list();
        assertTrue(reports != null && reports.length == 1 && reports[0].contains("_launch_"));
        assertTrue(Math.abs(CrashRecorder.getInstance().findNearest(crashTime) - crashTime) < 5_000L);

        File dumps = PathUtils.getDumpRootDir(app);
        FileUtils2.deleteRecursively(dumps);
        AnrManager anr = new AnrManager(app);
        anr.start();
        // The test runs on the main thread and lets no message run: the main thread is blocked, and the
        // watchdog has the manager dump the threads' stacks. (The dump's file name is the process name, looked up
        // by a hidden service name, so the dump is written under its dump id.)
        String dump = null;
        long deadline = System.currentTimeMillis() + 15_000L;
        while (dump == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
            File[] made = dumps.listFiles();
            if (made != null && made.length == 1 && made[0].isFile()) {
                String text = new String(Files.readAllBytes(made[0].toPath()), StandardCharsets.UTF_8);
                if (text.contains("----- end")) dump = text;
            }
        }
        anr.stop();
        assertNotNull("the blocked main thread was not seen", dump);
        assertTrue(dump, dump.contains("launchCrashAndBlockedMainThreadAreDetected"));
    }

    @Test
    public void aBlockFlaggedWithNoSystemReportIsKeptFromTheCache() {
        Application app = RuntimeEnvironment.getApplication();
        AnrManager anr = new AnrManager(app);
        anr.onMainThreadBlocked();
        // the system reports no ANR: the block the manager flagged is kept as a cached report
        anr.reportAnr(200, 25);
        String[] kept = PathUtils.getAnrMarkerDir(app).list();
        assertTrue(kept != null && kept.length == 1);
    }

    @Test
    public void theFirstResumedActivityCountsAsResumed() throws Exception {
        // the tests share one process: track this test's app, as a new process does
        Field instance = ActivityTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ActivityTracker tracker = ActivityTracker.getInstance();
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(tracker.isResumed());
    }
}
