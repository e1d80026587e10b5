// Stand-in for the APM crash SDK's EntityBuilder: a crash directory's detail file, the common report fields,
// the settings request and the joining of a report with its detail entries.
package com.ralnevan.insight.entity;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.launch.DeviceId;
import com.ralnevan.insight.util2.FileUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

public final class EntityBuilder {
    public interface Callback {
        void onEntity(JSONObject data);
    }

    /** A crash directory's detail file: a JSON array of the crash's detail entries. */
    public static File getDetailFile(File crashDir) {
        return new File(crashDir, "detail.json");
    }

    /** Writes the crash's detail file (thread, time, exception) into its directory; null when it cannot. */
    public static File build(Throwable throwable, Thread thread, File crashDir) {
        JSONObject detail = new JSONObject();
        try {
            detail.put("thread", thread != null ? thread.getName() : "");
            detail.put("exception", String.valueOf(throwable));
            detail.put("time", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        File file = getDetailFile(crashDir);
        try {
            FileUtils2.writeStringToFile(file, new JSONArray().put(detail).toString(), false);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** The body of the settings request: who is asking. */
    public static JSONObject build() {
        JSONObject body = new JSONObject();
        try {
            body.put("aid", InsightCore.getConfig().getAppId());
            body.put("device_id", DeviceId.getDeviceId(InsightCore.getContext()));
            body.put("sdk_version", Header.SDK_VERSION);
        } catch (JSONException ignored) {
        }
        return body;
    }

    /** The detail of an ensure event about an object. */
    public static JSONObject build(Object object, Throwable throwable, StackTraceElement[] stack) {
        JSONObject detail = new JSONObject();
        try {
            detail.put("object", String.valueOf(object));
            detail.put("exception", String.valueOf(throwable));
            detail.put("frames", stack == null ? 0 : stack.length);
        } catch (JSONException ignored) {
        }
        return detail;
    }

    /** The upload history of a target: the target it goes to. */
    public static JSONArray create(Object target) {
        return new JSONArray().put(String.valueOf(target));
    }

    public static void fillCommon(JSONObject report) {
        try {
            report.put("aid", InsightCore.getConfig().getAppId());
            report.put("session_id", InsightCore.getSessionId());
            report.put("upload_scene", "direct");
        } catch (JSONException ignored) {
        }
    }

    /** How many kinds of upload the limiter tracks. */
    public static int getTypeLimit() {
        return CrashType.values().length;
    }

    public static JSONArray buildDetails(String message, String detail, JSONArray logs) {
        JSONArray details = new JSONArray();
        JSONObject entry = new JSONObject();
        try {
            entry.put("message", message);
            entry.put("detail", detail);
            entry.put("logs", logs == null ? new JSONArray() : logs);
        } catch (JSONException ignored) {
        }
        return details.put(entry);
    }

    /** Hands the report once to the callback, with the detail entries under "details". */
    public static void attach(JSONObject report, JSONArray details, Callback callback) {
        try {
            if (details != null && details.length() > 0) report.put("details", details);
        } catch (JSONException ignored) {
        }
        callback.onEntity(report);
    }
}
