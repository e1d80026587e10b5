/*
 * Checks that an uncaught throw on an ordinary thread reaches CrashHandler. It must leave one
 * crash file whose name marks it "_java_" and "-ignore", whose text holds the message and the
 * thread name, and a directory of the same name under the data dir. Before the throw, the test
 * reinstalls CrashHandler as the default handler. It also moves InsightCore.startTime a minute
 * back through reflection, so the crash counts as an ordinary Java crash. The @After method puts
 * back whichever handler was the default when JUnit created the test object.
 */
package com.ralnevan.insight.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.upload.CrashUploader;
import com.ralnevan.insight.util2.PathUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.MainLoop;

/**
 * The app's start starts the crash reporter: a throw on an app thread (after the launch window) is written to its
 * crash file and handed to JavaCrashReporter, which makes the crash's report directory. The log's own name in the
 * crash's directory is hidden, so the log takes the directory's place, the detail file can't be written beside it,
 * and the crash is kept as one not to upload.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportFileTest {
    /**
     * Read when JUnit creates the test instance, which happens before the test installs
     * CrashHandler.
     */
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void aThrowOnAnAppThreadGoesToACrashFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the tests share one process, where other tests' SDK starts install their own handlers: put back the one
        // that the app's start installed, as a new process has it
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        // A crash a minute after start-up is an ordinary Java crash, not a launch crash.
        Field start = InsightCore.class.getDeclaredField("startTime");
        start.setAccessible(true);
        // The null target works because startTime is a static field.
        start.setLong(null, System.currentTimeMillis() - 60_000L);
        // the uploader's start found nothing pending and leaves the new crash alone
        assertTrue(MainLoop.runUntil(() -> CrashUploader.getInstance().isFinished()));

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom in worker");
        }, "worker-7");
        worker.start();
        // The default handler runs on the dying thread itself, so join returns only after the
        // handler has finished and the files can be checked without polling.
        worker.join();

        File[] crashes = PathUtils.getCrashDir(app).listFiles();
        // Exactly one file is allowed, so no earlier crash may remain in the crash dir.
        assertEquals(1, crashes.length);
        String name = crashes[0].getName();
        assertTrue(name, name.contains("_java_") && name.contains("-ignore"));
        String report = new String(Files.readAllBytes(crashes[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(report, report.contains("boom in worker") && report.contains("worker-7"));
        // The crash's report directory is named after the crash file.
        assertTrue(new File(PathUtils.getDataDir(app), name).isDirectory());
    }
}
