/*
 * Generic response holding a status code, typed body, message text and optional headers.
 */
package app.network;

import java.util.Map;

public class NetworkResponse<T> implements app.ImageResponse {
    /**
     * The three-argument form leaves headers null; neither constructor sets meta.
     */
    public NetworkResponse(final int code, final T body, @androidx.annotation.Nullable final String error) {
        this.code = code;
        this.body = body;
        this.message = error;
    }

    /**
     * DefaultNetwork uses this form with a byte[] body and null headers.
     */
    public NetworkResponse(final int code, final T body, final String error, final java.util.Map<String, String> headers) {
        this.code = code;
        this.body = body;
        this.message = error;
        this.headers = headers;
    }

    public int code;
    public T body;
    public Map<String, String> headers;
    public String message;
    public app.network.ResponseStats meta;
}
