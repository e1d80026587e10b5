/*
 * Sends one GET through DeviceInfoRequest to a LoopbackServer that answers with a fixed body, and
 * records which callback fired. A JSON body reaches onSuccess, and a body that is not JSON ends in
 * onFailure. results is written by the callbacks and read by the polling test, hence a
 * CopyOnWriteArrayList.
 */
package com.mbridge.msdk.foundation.same.net.header2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.LoopbackServer;
import app.MainLoop;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** HTTP stack: a GET goes through the request queue, executor and OkHttp stack, and the JSON reply reaches the callback. */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {
    private final List<String> results = new CopyOnWriteArrayList<>();

    /**
     * Sets the context on DeviceInfoManager before the request is built. The RequestParams are
     * empty, and the request asks for /setting on the loopback server.
     */
    private void get(LoopbackServer server) {
        DeviceInfoManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        new DeviceInfoRequest(RuntimeEnvironment.getApplication()).requestGet(1, server.url("/setting"), new RequestParams(),
                new JsonRequestCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        results.add("success");
                    }

                    @Override
                    public void onFailure(String message) {
                        results.add("failure");
                    }
                });
    }

    @Test
    public void jsonReplyWithSuccessCodeReachesOnSuccess() throws Exception {
        try (LoopbackServer server = new LoopbackServer("{\"\":200}".getBytes(StandardCharsets.UTF_8))) {
            get(server);

            // The reply is handled asynchronously, so the main loop is run until a callback has
            // written a result.
            assertTrue(MainLoop.runUntil(() -> !results.isEmpty()));
            assertEquals("success", results.get(0));
            // startsWith instead of equals, since the stack may add a query string to /setting;
            // the path is the failure message.
            assertTrue(server.paths.get(0), server.paths.get(0).startsWith("/setting"));
        }
    }

    @Test
    public void unreadableReplyEndsInFailure() throws Exception {
        try (LoopbackServer server = new LoopbackServer("no json".getBytes(StandardCharsets.UTF_8))) {
            get(server);

            assertTrue(MainLoop.runUntil(() -> !results.isEmpty()));
            // Only the body differs from the success test, so the failure comes from reading the
            // reply, not from the connection.
            assertEquals("failure", results.get(0));
        }
    }
}
