package com.ralnevan.insight.upload;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralnevan.insight.DefaultTarget;
import com.ralnevan.insight.ensure.EnsureReporter;
import com.ralnevan.insight.util2.PathUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;

import app.LoopbackServer;
import app.MainLoop;

/** A Java report is written and uploaded to the report server (a server on this machine's loopback), then deleted. */
@RunWith(RobolectricTestRunner.class)
public class ReportUploadTest {
    private LoopbackServer server;

    @After
    public void stopServer() {
        if (server != null) server.close();
        System.clearProperty("insight.server");
    }

    @Test
    public void javaReportIsSentToTheLocalServer() throws Exception {
        server = new LoopbackServer("ok".getBytes(StandardCharsets.UTF_8));
        System.setProperty("insight.server", server.url(""));

        Application app = RuntimeEnvironment.getApplication();
        // the app's start started the reporter; its uploader's start found nothing pending
        assertTrue(MainLoop.runUntil(() -> CrashUploader.getInstance().isFinished()));
        ReportWriter.getInstance().writeJavaReport(new JSONObject().put("event", "custom-java-report"));

        assertTrue(server.bodies.toString(), server.bodies.size() == 1 && server.bodies.get(0).contains("custom-java-report"));
        File[] left = PathUtils.getDataDir(app).listFiles();
        assertFalse("the sent report stays on disk", left != null && left.length > 0);
    }

    @Test
    public void ensureReportsOfOneTargetAreSentOnceThirtyWait() throws Exception {
        server = new LoopbackServer("ok".getBytes(StandardCharsets.UTF_8));
        System.setProperty("insight.server", server.url(""));
        assertTrue(MainLoop.runUntil(() -> CrashUploader.getInstance().isFinished()));

        // the thirtieth queued for the app's own target starts an upload of them all
        for (int i = 0; i < 30; i++) {
            EnsureReporter.report(DefaultTarget.get(), new IllegalStateException("ensure " + i), "check", false, null, "1");
        }
        assertTrue(server.bodies.toString(), MainLoop.runUntil(() -> server.bodies.size() == 1));
    }
}
