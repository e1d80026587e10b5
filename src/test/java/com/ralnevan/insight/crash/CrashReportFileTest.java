package com.ralnevan.insight.crash;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.upload.CrashUploader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** An uncaught Java exception (after the launch window) is written to a report file and handed to JavaCrashReporter. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportFileTest {

    @Test
    public void uncaughtExceptionGoesToAReportFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InsightCore.init(app);
        // A crash a minute after start-up is an ordinary Java crash, not a launch crash.
        Field start = InsightCore.class.getDeclaredField("startTime");
        start.setAccessible(true);
        start.setLong(null, System.currentTimeMillis() - 60_000L);
        // Nothing is pending: the uploader finishes now and leaves the new report alone.
        CrashUploader.getInstance().start(true);

        final AtomicReference<String> report = new AtomicReference<>();
        final AtomicReference<String> reportName = new AtomicReference<>();
        CrashHandler handler = CrashHandler.getInstance();
        handler.setCallback(null);
        handler.setFallbackCallback(new JavaCrashReporter(app) {
            @Override
            public void onCrash(long crashTime, Thread thread, Throwable throwable, String dirName, File file,
                                String digest, boolean ignored) {
                try {
                    report.set(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    report.set("unreadable: " + e);
                }
                reportName.set(dirName);
                super.onCrash(crashTime, thread, throwable, dirName, file, digest, ignored);
            }
        });

        handler.uncaughtException(new Thread("worker-7"), new IllegalStateException("boom in worker"));

        assertNotNull(report.get());
        assertTrue(report.get(), report.get().contains("boom in worker"));
        assertTrue(report.get(), report.get().contains("worker-7"));
        assertTrue(reportName.get(), reportName.get().contains("_java_"));
    }
}
