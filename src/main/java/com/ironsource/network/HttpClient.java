package com.ironsource.network;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.ironsource.environment.ContextProvider;
import com.ironsource.environment.EnvironmentReader;
import com.ironsource.mediationsdk.IronLogger;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.strings.StringDecryptor;

/**
 * Used for network operations.
 */
public class HttpClient {

    private IronLogger logger = new IronLogger();

    /**
     * Performs an HTTP(s) request.
     *
     * @param request The parameters for the request.
     * @return HttpResponse
     * @throws IOException if an error occurs
     */
    public static HttpResponse execute(final HttpRequest request) throws IOException {

        final String url = request.url;
        final String body = request.body;

        // Checks if the url or requests body are invalid and throw an exception
        if (url == null || url.isEmpty() || body == null || body.isEmpty()) {
            throw new InvalidParameterException(StringDecryptor.decrypt(""));
        }

        final HttpResponse response = new HttpResponse();
        HttpURLConnection connection = null;
        InputStream in = null;

        try {
            // Create a new url connection to the url from the request
            final URL urlEndpoint = new URL(request.url);
            final HttpURLConnection openedConnection = (HttpURLConnection) urlEndpoint.openConnection();
            openedConnection.setConnectTimeout(request.connectTimeout);
            openedConnection.setReadTimeout(request.readTimeout);

            // Set the connection method to the request one
            openedConnection.setRequestMethod(request.method);
            connection = openedConnection;

            // Add the request headers to the connection
            applyHeaders(connection, request.headers);

            // Set the data length if there any by calculating the request's bytes length
            if (StringDecryptor.decrypt("").equals(request.method)) {
                final byte[] requestBytes = request.body.getBytes(request.charset);
                final int requestBytesLength = requestBytes.length;
                connection.setRequestProperty(StringDecryptor.decrypt(""),
                        Integer.toString(requestBytesLength));
                writeBody(connection, requestBytes);
            }

            // Get the connection's input and assign it to the response's body
            in = IronSourceNetworkBridge.urlConnectionGetInputStream(connection);
            response.statusCode = IronSourceNetworkBridge.httpUrlConnectionGetResponseCode(connection);

            if (in != null) {
                response.body = EnvironmentReader.readStream(in);
            }

        } catch (IOException e) {
            //No network, invalid URL, or canceled.
            if (connection != null) {
                response.statusCode = IronSourceNetworkBridge.httpUrlConnectionGetResponseCode(connection);

                if (response.statusCode >= 400) {
                    // HttpURLConnection throws an IOException for some error status codes; those are not rethrown
                    Log.d(StringDecryptor.decrypt(""),
                            StringDecryptor.decrypt("") + request.url + StringDecryptor.decrypt("") + response.statusCode);
                } else {
                    throw e;
                }
            } else {
                throw e;
            }
        } finally {
            if (in != null) {
                in.close();
            }

            if (connection != null) {
                IronSourceNetworkBridge.httpUrlConnectionDisconnect(connection);
            }
        }

        return response;
    }

    /**
     * Performs a request to url with the given body and headers
     *
     * @param url     The URL which to execute the request
     * @param body    The body (payload) of the request
     * @param headers The headers to add
     * @return The HttpResponse object
     * @throws IOException if an error occurs
     */
    public static HttpResponse send(final String url, final String body,
                                    final List<Pair<String, String>> headers) throws IOException {
        final HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
        builder.url = url;
        builder.body = body;
        builder.method = StringDecryptor.decrypt("");
        builder.addHeaders(headers);

        return execute(builder.build());
    }

    /**
     * Applies and sets header values to the given url connection
     *
     * @param connection The url connection
     * @param headers    The array of headers to add
     */
    private static void applyHeaders(final HttpURLConnection connection, final List<Pair<String, String>> headers) {
        for (final Pair<String, String> header : headers) {
            connection.setRequestProperty(header.first, header.second);
        }
    }

    /**
     * Writes the request's body to the connection.
     *
     * @param connection The connection to write to
     * @param bodyBytes  The data to send
     * @throws IOException if an error occurs
     */
    private static void writeBody(final HttpURLConnection connection, final byte[] bodyBytes)
            throws IOException {
        connection.setDoOutput(true);
        final DataOutputStream wr = new DataOutputStream(IronSourceNetworkBridge.urlConnectionGetOutputStream(connection));
        try {
            wr.write(bodyBytes);
            wr.flush();
        } finally {
            wr.close();
        }
    }

    public void initialize(final Context context) {
        // Start collecting the device info
        com.ironsource.environment.b.a deviceInfoCollector = com.ironsource.environment.b.a.a_2.a;
        ContextProvider.getInstance().postOnUIThread(new com.ironsource.environment.b.a.CollectTask(deviceInfoCollector,
                context));
    }

    public void logString(final String message) {
        IronLogger.log(StringDecryptor.decrypt(""), message);
    }

    public void logJson(final JSONObject jsonObject) {
        IronLogger.log(StringDecryptor.decrypt(""), (Object) jsonObject);
    }


    public void logBoolean(final boolean value) {
        IronLogger.log(StringDecryptor.decrypt(""), value);
    }

    public void logMessage(String value) {
        IronLogger.log(StringDecryptor.decrypt(""), value);
    }

    public void logDetail(String value) {
        IronLogger.log(StringDecryptor.decrypt(""), value);
    }

    public void logNote(final String value) {
        IronLogger.log(StringDecryptor.decrypt(""), value);
    }

    /**
     * Stores the HTTP request parameters.
     */
    public static final class HttpRequest {
        public final String url;
        public final String method;
        public final String body;
        public final int connectTimeout;
        public final int readTimeout;
        public final String charset;
        public ArrayList<Pair<String, String>> headers;

        public HttpRequest(final RequestBuilder builder) {
            this.url = builder.url;
            this.method = builder.method;
            this.body = builder.body;
            this.headers = new ArrayList<>(builder.headers);
            this.connectTimeout = builder.connectTimeout;
            this.readTimeout = builder.readTimeout;
            this.charset = builder.charset;
        }

        public static final class RequestBuilder {
            /**
             * The request's URL
             */
            public String url;
            /**
             * The request's headers
             */
            public List<Pair<String, String>> headers = new ArrayList<>();
            /**
             * The request's body - request's value
             */
            public String body;
            /**
             * The request's method name
             */
            public String method = StringDecryptor.decrypt("");
            /**
             * The connection timeout value
             */
            public int connectTimeout = 15 * 1000;
            /**
             * The read timeout value
             */
            public int readTimeout = 15 * 1000;
            /**
             * The charset's name
             */
            public String charset = StringDecryptor.decrypt("");

            /**
             * Adds a list of headers to be added to the HTTP request
             *
             * @param newHeaders The list of headers to add
             * @return RequestBuilder
             */
            public RequestBuilder addHeaders(final List<Pair<String, String>> newHeaders) {
                this.headers.addAll(newHeaders);
                return this;
            }

            /**
             * Builds a HttpRequest object with the given parameters
             *
             * @return HttpRequest
             */
            public HttpRequest build() {
                return new HttpRequest(this);
            }

        }
    }
}
