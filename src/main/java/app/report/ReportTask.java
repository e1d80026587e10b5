/*
 * Runs once per instance on whatever thread executes it. It gets a byte payload from the context,
 * posts it to an endpoint chosen by NetworkConfig.mode, and stores the server's result code and
 * token in ReportPayload's static fields. Posting repeats up to three times until the response
 * code is 200 or 202. Every outcome reports the final code, and then the callback, if set,
 * receives ReportPayload.buildPayload's encoded summary.
 */
package app.report;

import android.content.Context;
import android.util.Log;

import app.net.NetworkConfig;
import app.net.http.HttpPoster;
import app.report.callback.ReportCallback;
import app.strings.StringDecryptor;

import java.util.Calendar;

import org.json.JSONObject;

public class ReportTask implements Runnable {
    public ReportCallback callback;
    public Context context;

    public ReportTask(Context context, ReportCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        // Taken once before any retry, so every attempt sends the same timestamp.
        String timestamp = String.valueOf(System.currentTimeMillis());
        try {
            String endPoint = "";
            // Modes 2 and 3 add an encoded prefix; other modes leave the prefix empty before the
            // common suffix is appended.
            switch (NetworkConfig.mode) {
                case 2:
                case 3:
                    endPoint = StringDecryptor.decrypt("");
                    break;
            }
            endPoint += StringDecryptor.decrypt("");
            byte[] reportData = null;
            // Timing is taken and logged only while the a_4 flag is true; otherwise both times
            // stay 0.
            long startt = com.pgl.sys.ces.b.a().a_4 ? Calendar.getInstance().getTimeInMillis() : 0;
            reportData = (byte[])com.pgl.sys.ces.a.meta(301, this.context, null);
            long endt = com.pgl.sys.ces.b.a().a_4 ? Calendar.getInstance().getTimeInMillis() : 0;
            if (com.pgl.sys.ces.b.a().a_4)
                Log.d(StringDecryptor.decrypt(""), (StringDecryptor.decrypt(""))+(endt - startt));
            // A null or empty payload throws, so the catch records result code 500.
            if (reportData != null && reportData.length > 0) {
                String paramString = StringDecryptor.decrypt("") + ReportPayload.appId + StringDecryptor.decrypt("") + com.pgl.sys.ces.b.c() + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + timestamp;
                int retryCount = 0;
                // retry up to three times with a growing delay until the server answers 200 or 202
                while (retryCount < 3) {
                    String responseText = HttpPoster.post(endPoint + paramString, reportData);
                    // A non-JSON response or a missing code key throws out of the loop, which ends
                    // the retries and sets the code to 500.
                    JSONObject respData = new JSONObject(responseText);
                    ReportPayload.resultCode = respData.getInt(StringDecryptor.decrypt(""));
                    // Delays grow to 3, 6 and 9 seconds after the first, second and third
                    // failures. After the third, the loop exits and resultCode keeps the last
                    // server code.
                    if (ReportPayload.resultCode != 200 && ReportPayload.resultCode != 202) {
                        retryCount++;
                        try {
                            Thread.currentThread().sleep(retryCount * 3 * 1000);
                        } catch (Throwable tIgnored) {
                        }
                    } else {
                        // Both 200 and 202 store the token; only 202 also passes it to meta with
                        // code 302.
                        if (ReportPayload.resultCode == 200) {
                            ReportPayload.serverToken = respData.getString(StringDecryptor.decrypt(""));
                        }
                        if (ReportPayload.resultCode == 202) {
                            ReportPayload.serverToken = respData.getString(StringDecryptor.decrypt(""));
                            com.pgl.sys.ces.a.meta(302, this.context, ReportPayload.serverToken);
                        }
                        break;
                    }
                }
            } else
                throw(new NullPointerException(StringDecryptor.decrypt("")));
        } catch (Throwable ignored) {
            ReportPayload.resultCode = 500;
        } finally {
            // Runs after success, failure or exhausted retries, so the final code is always
            // reported.
            com.pgl.sys.ces.b.a().reportNow(StringDecryptor.decrypt("") + ReportPayload.resultCode);
        }
        if (this.callback != null) {
            this.callback.onComplete(ReportPayload.buildPayload());
        }
    }
}
