/*
 * Builds a Base64 string, without line breaks, of a small JSON object drawn from static state that
 * ReportTask fills in. The object holds the last result code and either the stored server token
 * or, while no token is held, a value obtained from the context. Any failure yields an empty
 * string.
 */
package app.report;

import android.content.Context;
import android.util.Base64;

import app.strings.StringDecryptor;

import org.json.JSONObject;

public class ReportPayload {
    public static Context appContext;
    /**
     * Starts at 504; a report run replaces it with the server's code, or with 500 when the run
     * fails.
     */
    public static int resultCode = 504;
    public static String appId = "";
    public static String serverToken = "";

    public static String buildPayload() {
        String encrypted = "";
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            payload.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            if (ReportPayload.serverToken != null && ReportPayload.serverToken.length() > 0)
                payload.put(StringDecryptor.decrypt(""), ReportPayload.serverToken);
            else {
                try {
                    payload.put(StringDecryptor.decrypt(""), com.pgl.sys.ces.a.meta(303, ReportPayload.appContext, null));
                } catch (Throwable it) {
                    // If the fallback lookup fails, an empty string is stored under the same key
                    // so the payload is still produced.
                    payload.put(StringDecryptor.decrypt(""), "");
                }
            }
            payload.put(StringDecryptor.decrypt(""), ReportPayload.resultCode);

            encrypted = Base64.encodeToString(payload.toString().getBytes(), Base64.NO_WRAP);
        } catch (Throwable it) {
            StringDecryptor.decrypt("");
            encrypted = "";
        }
        return encrypted;
    }
}
