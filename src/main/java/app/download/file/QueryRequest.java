/*
 * Sends a GET request whose URL is rebuilt from url plus the extra parameters in queryParams, then
 * returns the reply as a DownloadInfo, either blocking through execute or asynchronously through
 * enqueue. Both paths parse url into scheme, host, encoded path and query, and merge that query
 * into queryParams. They then apply the inherited headers, the cacheControl setting and the
 * requestId tag before building the call. Response headers, status, message, body text and
 * timestamps are packed the same way in both paths.
 */
package app.download.file;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.network.http.UrlParser;

import app.http.core.CacheControl;
import app.http.core.Headers;
import app.http.core.HttpCall;
import app.http.core.HttpCallback;
import app.http.core.HttpClient;
import app.http.core.HttpRequest;
import app.http.core.HttpResponse;
import app.http.core.RealHttpCall;

import app.download.DownloadInfo;
import app.download.DownloadCallback;
import app.strings.StringDecryptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class QueryRequest extends BaseRequest {
    /**
     * Shared by every instance unless replaced: a cache control built with noCache set.
     */
    public static final CacheControl defaultCacheControl;
    /**
     * Holds the extra parameters added with addQueryParam. execute and enqueue also write the
     * URL's own parameters into this same map, so those parameters remain in it after the call.
     */
    public Map<String, String> queryParams = new HashMap<>();

    static {
        CacheControl.Builder builder1 = new CacheControl.Builder();
        builder1.noCache = true;

        defaultCacheControl = new CacheControl(builder1);
        CacheControl.Builder builder = new CacheControl.Builder();
        new CacheControl(builder);
    }

    /**
     * Each new request starts with the shared noCache setting; assign another CacheControl before
     * execute or enqueue to change it.
     */
    public CacheControl cacheControl = defaultCacheControl;

    public QueryRequest(HttpClient client) {
        super(client);
    }

    /**
     * Returns null if anything throws, including a url that cannot be parsed or built, because
     * every Throwable is caught and only printed. Unlike the body variant, a response without
     * headers still produces a result with an empty header map.
     */
    public DownloadInfo execute() {
        DownloadInfo responseHeader = null;
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            UrlParser.Builder httpUrl = new UrlParser.Builder();
            Uri uri = Uri.parse(url);
            httpUrl.scheme(uri.getScheme());
            httpUrl.host(uri.getHost());
            String encodedPath = uri.getEncodedPath();
            if (!TextUtils.isEmpty(encodedPath)) {
                // When the encoded path starts with the prefix from StringDecryptor, its first
                // character is cut off before it is handed to the URL builder. An empty path
                // leaves the builder's path unset.
                if (encodedPath.startsWith(StringDecryptor.decrypt(""))) {
                    encodedPath = encodedPath.substring(1);
                }
                httpUrl.encodedPath(encodedPath);
            }

            // The URL's own parameters are copied in after any added with addQueryParam, so the
            // URL wins on a clash: addQueryParam("a","1") with a url ending in ?a=2 sends a=2. For
            // a name repeated in the URL only its first value is kept, so ?k=1&k=2 sends only k=1.
            Set<String> queryPs = uri.getQueryParameterNames();
            if (null != queryPs && queryPs.size() > 0) {
                for (String p : queryPs) {
                    queryParams.put(p, uri.getQueryParameter(p));
                }
            }
            // Parameters go out in HashMap order, not in the order they were added or appeared in
            // the URL.
            for (Map.Entry<String, String> param : queryParams.entrySet()) {
                httpUrl.addQueryParameter(param.getKey(), param.getValue());
            }


            applyHeaders(builder);
            builder.cacheControl(cacheControl);
            builder.tag = requestId;
            builder.url(httpUrl.build());
            // GET is set after the URL, so the request carries no body.
            builder.get();
            HttpRequest request = builder.build();
            HttpCall call = client.newCall(request);

            // body.string() below reads the whole body into memory, and a header name that repeats
            // keeps only its last value in resHeaders.
            HttpResponse response = ((RealHttpCall)call).execute();
            Map<String, String> resHeaders = new HashMap<String, String>();
            if (null != response.headers) {
                Headers headers = response.headers;
                for (int i = 0; i < headers.size(); i++) {
                    resHeaders.put(headers.name(i), headers.value(i));
                }
            }
            responseHeader = new DownloadInfo(response.isSuccessful(), response.code(), response.message, resHeaders, response.body.string(), response.sentRequestAtMillis, response.receivedResponseAtMillis);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return responseHeader;
    }

    /**
     * Any exception during URL parsing, building or queuing is reported before this method
     * returns, through callback.onFailure with its message. Network outcomes arrive later through
     * the adapter, which skips reporting when callback is null.
     */
    public void enqueue(DownloadCallback callback) {
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            UrlParser.Builder httpUrl = new UrlParser.Builder();
            Uri uri = Uri.parse(url);
            httpUrl.scheme(uri.getScheme());
            httpUrl.host(uri.getHost());
            String encodedPath = uri.getEncodedPath();
            if (!TextUtils.isEmpty(encodedPath)) {
                if (encodedPath.startsWith(StringDecryptor.decrypt(""))) {
                    encodedPath = encodedPath.substring(1);
                }
                httpUrl.encodedPath(encodedPath);
            }

            Set<String> queryPs = uri.getQueryParameterNames();
            if (null != queryPs && queryPs.size() > 0) {
                for (String p : queryPs) {
                    queryParams.put(p, uri.getQueryParameter(p));
                }
            }
            for (Map.Entry<String, String> param : queryParams.entrySet()) {
                httpUrl.addQueryParameter(param.getKey(), param.getValue());
            }


            applyHeaders(builder);
            builder.cacheControl(cacheControl);
            builder.tag = requestId;
            builder.url(httpUrl.build());
            builder.get();
            HttpRequest request = builder.build();
            HttpCall call = client.newCall(request);
            HttpCallback httpCallback = new HttpCallback() {
                @Override
                public void onFailure(HttpCall call, IOException e) {
                    if (null != callback) {
                        callback.onFailure(QueryRequest.this, e);
                    }
                }

                @Override
                public void onResponse(HttpCall call, HttpResponse response) throws IOException {
                    if (null != callback) {
                        Map<String, String> resHeaders = new HashMap<String, String>();
                        if (null != response.headers) {
                            Headers headers = response.headers;
                            for (int i = 0; i < headers.size(); i++) {
                                resHeaders.put(headers.name(i), headers.value(i));
                            }
                        }
                        DownloadInfo downloadInfo = new DownloadInfo(response.isSuccessful(), response.code(), response.message, resHeaders, response.body.string(), response.sentRequestAtMillis, response.receivedResponseAtMillis);
                        callback.onSuccess(QueryRequest.this, downloadInfo);
                    }
                }
            };
            ((RealHttpCall)call).enqueue(httpCallback);
        } catch (Throwable t) {
            t.printStackTrace();
            callback.onFailure(this, new IOException(t.getMessage()));
        }
    }

    /**
     * A later call with the same key replaces the earlier value, and a same-named parameter in url
     * overrides it when the request is sent.
     */
    public void addQueryParam(String key, String value) {
        queryParams.put(key, value);
    }

}
