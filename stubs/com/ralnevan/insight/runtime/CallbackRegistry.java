// Stand-in for the APM crash SDK's callback registry: the host's crash, OOM and extra-data callbacks.
package com.ralnevan.insight.runtime;

import com.ralnevan.insight.AttachUserData;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ICrashCallback;
import com.ralnevan.insight.IOOMCallback;
import com.ralnevan.insight.InsightCore;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackRegistry {
    private static final CallbackRegistry INSTANCE = new CallbackRegistry();

    private final List<ICrashCallback> javaCallbacks = new CopyOnWriteArrayList<>();
    private final List<ICrashCallback> launchCallbacks = new CopyOnWriteArrayList<>();
    private final List<ICrashCallback> crashCallbacks = new CopyOnWriteArrayList<>();
    private final List<IOOMCallback> oomCallbacks = new CopyOnWriteArrayList<>();
    private final List<AttachUserData> userDataCallbacks = new CopyOnWriteArrayList<>();
    private final List<AttachUserData> headerDataCallbacks = new CopyOnWriteArrayList<>();
    private final JSONObject extraInfo = new JSONObject();

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    /** Callbacks can be told once the reporter has started. */
    public static boolean isReady() {
        return InsightCore.getContext() != null;
    }

    public List<ICrashCallback> getJavaCallbacks() {
        return javaCallbacks;
    }

    public List<ICrashCallback> getLaunchCallbacks() {
        return launchCallbacks;
    }

    public List<ICrashCallback> getCrashCallbacks() {
        return crashCallbacks;
    }

    public List<IOOMCallback> getOomCallbacks() {
        return oomCallbacks;
    }

    public List<AttachUserData> getUserDataCallbacks(CrashType type) {
        return userDataCallbacks;
    }

    public List<AttachUserData> getHeaderDataCallbacks(CrashType type) {
        return headerDataCallbacks;
    }

    public JSONObject getExtraInfo() {
        return extraInfo;
    }
}
