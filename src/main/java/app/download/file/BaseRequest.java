/*
 * Holds the state shared by the request types: the HTTP client, a random per-request id that later
 * tags the call, caller-filled headers and a target URL. It also copies those headers onto an HTTP
 * request builder.
 */
package app.download.file;

import android.text.TextUtils;

import app.http.core.HttpClient;
import app.http.core.HttpRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BaseRequest {
    public String requestId = null;
    public final Map<String, String> headers = new HashMap<>();
    public String url = null;

    public HttpClient client;
    public Map<String, Object> extras;

    public BaseRequest(HttpClient client) {
        this.client = client;
        this.requestId = UUID.randomUUID().toString();
    }

    public void applyHeaders(HttpRequest.Builder builder) {
        // Entries with a null or empty name are dropped, and a null value is sent as an empty
        // string.
        if (this.headers.size() > 0) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                String key = e.getKey();
                if (TextUtils.isEmpty(key)) continue;
                String value = e.getValue();
                if (value == null) value = "";
                builder.headersBuilder.add(key, value);
            }
        }
    }


}
