// Stand-in for the APM crash SDK's crash body: one report as a JSON object, with its header, filters
// (short tag values), custom values and the helpers that fill nested parts of a report.
package com.ralnevan.insight.entity;

import android.content.Context;

import com.ralnevan.insight.runtime.collect.ActivityTracker;
import com.ralnevan.insight.util2.StackTraceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CrashEntity {
    static final String HEADER = "header";
    static final String FILTERS = "filters";
    static final String CUSTOM = "custom";
    static final String DATA = "data";

    private final JSONObject json;
    private Header header;

    public CrashEntity() {
        this(new JSONObject());
    }

    public CrashEntity(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    /** A report of a throwable (or of a message, when the throwable is null) at the given time. */
    public static CrashEntity create(long time, Context context, Thread thread, Throwable throwable) {
        CrashEntity entity = new CrashEntity();
        entity.put("crash_time", time);
        if (context != null) entity.put("package", context.getPackageName());
        if (thread != null) entity.put("crash_thread_name", thread.getName());
        if (throwable != null) entity.put(DATA, StackTraceUtils.stackTraceToString(throwable));
        return entity;
    }

    public static CrashEntity create(long time, Context context, String content) {
        CrashEntity entity = create(time, context, null, null);
        entity.put(DATA, content);
        return entity;
    }

    /** Sets json[group][key] = value, making the group object when missing. */
    public static void putNested(JSONObject json, String group, String key, Object value) {
        try {
            JSONObject sub = json.optJSONObject(group);
            if (sub == null) {
                sub = new JSONObject();
                json.put(group, sub);
            }
            sub.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** Copies each entry of the map into the object. */
    public static void putAll(JSONObject json, Map<? extends String, ? extends String> map) {
        if (json == null || map == null) return;
        for (Map.Entry<? extends String, ? extends String> entry : map.entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException ignored) {
            }
        }
    }

    public static void mergeInto(JSONObject json, Map<? extends String, ? extends String> map) {
        putAll(json, map);
    }

    /** Records a callback's failure in the object. */
    public static void putError(JSONObject json, Throwable error) {
        try {
            json.put("callback_error", StackTraceUtils.stackTraceToString(error));
        } catch (JSONException ignored) {
        }
    }

    /** Copies each key of the source that the target lacks. */
    public static void fillMissing(JSONObject target, JSONObject source) {
        if (target == null || source == null) return;
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!target.has(key)) {
                try {
                    target.put(key, source.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /** Whether the process is a sub-process ("name:sub"). */
    public static boolean getProcessFlag(String process) {
        return process != null && process.contains(":");
    }

    /** The part of the process name after ':' (empty for the main process). */
    public static String getProcessLabel(String process) {
        if (process == null) return "";
        int i = process.indexOf(':');
        return i < 0 ? "" : process.substring(i + 1);
    }

    public static int getProcessMark(String process) {
        return process == null ? 0 : process.length();
    }

    public static String getProcessState(String process) {
        return getProcessFlag(process) ? "sub" : "main";
    }

    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** A short tag value, kept among the report's filters. */
    public void putString(String key, String value) {
        putNested(json, FILTERS, key, value);
    }

    public void putExtra(String key, String value) {
        putNested(json, CUSTOM, key, value);
    }

    public void set(String key, String value) {
        putExtra(key, value);
    }

    public void addCustom(String key, String value) {
        putExtra(key, value);
    }

    public void putAll(JSONObject values) {
        fillMissing(json, values);
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject getData() {
        return json;
    }

    /** Copies every key of the data into this report (later values win). */
    public void mergeData(JSONObject data) {
        if (data == null || data == json) return;
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(key, data.opt(key));
        }
    }

    public void appendData(JSONObject data) {
        mergeData(data);
    }

    public void appendData(Map<String, String> data) {
        if (data != null) putAll(json, data);
    }

    public Header getHeader() {
        if (header == null) {
            JSONObject headerJson = json.optJSONObject(HEADER);
            header = new Header(headerJson != null ? headerJson : new JSONObject());
            put(HEADER, header.getJson());
        }
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
        put(HEADER, header.getJson());
    }

    public void setHeader(JSONObject header) {
        setHeader(new Header(header));
    }

    public void setStartInfo(long startTime, long duration) {
        put("app_start_time", startTime);
        put("app_start_duration", duration);
    }

    public void setPluginInfo(Map<String, Integer> plugins) {
        put("plugin_info", new JSONObject(plugins));
    }

    public void setPatchInfo(List<String> patches) {
        put("patch_info", new org.json.JSONArray(patches));
    }

    public void setProcessExtra(Map<String, String> extra) {
        if (extra != null) put("process_extra", new JSONObject(extra));
    }

    public void setActivityTracker(ActivityTracker tracker) {
        put("activity_trace", tracker.toJson());
        put("activity_track", tracker.recordsToJson());
    }

    public void setMemoryInfo(JSONObject memory) {
        if (memory != null) mergeData(memory);
        put("has_memory_info", memory != null && memory.length() > 0);
    }

    public boolean hasLogcat() {
        return json.has("logcat");
    }

    public boolean hasThreadDump() {
        return json.has("all_thread_stacks") || json.has("thread_stacks");
    }

    public boolean hasMemoryInfo() {
        return json.optBoolean("has_memory_info", false);
    }

    public boolean hasFdInfo() {
        return json.has("fd_info");
    }

    public boolean hasCustomInfo() {
        return json.has(CUSTOM);
    }
}
