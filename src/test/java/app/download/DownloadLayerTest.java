/*
 * Runs DownloadClient with an answering interceptor in place of the network. client() builds a
 * client whose added interceptor records each request and returns a fixed 200 reply with a JSON
 * body and an X-Tt-Logid header. The GET test checks both the recorded request and the
 * DownloadInfo built from the reply. The POST test checks that execute returns null with nothing
 * recorded.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.download.file.BodyRequest;
import app.download.file.QueryRequest;
import app.http.core.Headers;
import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.http.core.ResponseBody;

/**
 * The download layer: a GET built by QueryRequest runs through DownloadClient's interceptors (the host fallback first)
 * to the network end, here an interceptor that answers; the reply becomes a DownloadInfo. A POST stops where BodyRequest
 * names its method by a hidden string ("" at run time), before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadLayerTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private final List<HttpRequest> sent = new ArrayList<>();

    private DownloadClient client() {
        DownloadClient.Builder builder = new DownloadClient.Builder();
        // This interceptor never calls proceed, so it ends the chain. Any interceptors the client
        // puts ahead of it run first.
        builder.interceptors.add(chain -> {
            sent.add(chain.request());
            byte[] reply = "{\"cypher\":0}".getBytes(StandardCharsets.UTF_8);
            HttpResponse response = new HttpResponse();
            response.request = chain.request();
            response.code = 200;
            response.message = "OK";
            response.headers = new Headers.Builder().add("X-Tt-Logid", "42").build();
            // The declared length equals the reply's byte count, so the body reads as exactly the
            // JSON text.
            response.body = new ResponseBody(null, reply.length, new ByteArrayInputStream(reply));
            return response;
        });
        return new DownloadClient(builder);
    }

    @Test
    public void getBuildsTheUrlAndReadsTheReply() {
        QueryRequest request = client().newCallQueue();
        // The URL already carries aid=1371. The os parameter added next must join it rather than
        // replace it.
        request.url = "https://api.example.test/api/ad/union/sdk/settings/?aid=1371";
        request.queryParams.put("os", "android");

        DownloadInfo info = request.execute();

        assertEquals(1, sent.size());
        assertEquals("GET", sent.get(0).method);
        String url = sent.get(0).url.urlString;
        assertTrue(url, url.startsWith("https://api.example.test/api/ad/union/sdk/settings/?"));
        // The checks fix no order for the query parameters, only that both appear after the
        // original path.
        assertTrue(url, url.contains("aid=1371") && url.contains("os=android"));
        assertTrue(info.resumable);
        assertEquals(200, info.responseCode);
        assertEquals("{\"cypher\":0}", info.contentType);
        // Reply headers are copied into DownloadInfo and looked up there by name.
        assertEquals("42", info.responseHeaders.get("X-Tt-Logid"));
    }

    @Test
    public void postStopsAtItsHiddenMethodName() throws Exception {
        BodyRequest request = client().newRequest();
        request.url = "https://api.example.test/api/ad/union/sdk/stats/";
        request.setJsonBody(new JSONObject().put("app_id", 1371));

        // A null result with nothing recorded shows the POST failed before any interceptor was
        // reached.
        assertNull(request.execute());
        assertTrue(sent.isEmpty());
    }
}
