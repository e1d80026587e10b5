package com.ralnevan.insight.upload;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.util2.PathUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A Java report is written and uploaded to the report server (a server on this machine's loopback), then deleted. */
@RunWith(RobolectricTestRunner.class)
public class ReportUploadTest {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
        System.clearProperty("insight.server");
    }

    @Test
    public void javaReportIsSentToTheLocalServer() throws Exception {
        final List<String> received = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) body.write(buffer, 0, n);
                received.add(exchange.getRequestURI() + " " + new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        System.setProperty("insight.server", "http://127.0.0.1:" + server.getAddress().getPort());

        Application app = RuntimeEnvironment.getApplication();
        InsightCore.init(app);
        ReportWriter.getInstance().writeJavaReport(new JSONObject().put("event", "custom-java-report"));

        assertTrue(received.toString(), received.size() == 1 && received.get(0).contains("custom-java-report"));
        File[] left = PathUtils.getDataDir(app).listFiles();
        assertFalse("the sent report stays on disk", left != null && left.length > 0);
    }
}
