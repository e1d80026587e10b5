/*
 * Holds a static queue of callbacks that receive one crash payload. dispatch wraps the JSON in a
 * single Payload, drains the queue calling each callback, and then sets the queue to null, so any
 * later dispatch returns at once.
 */
package com.ralnevan.insight.upload;

import androidx.annotation.Nullable;

import app.strings.StringDecryptor;

import com.ralnevan.insight.CrashType;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class LaunchCallback {

    private static ConcurrentLinkedQueue<LaunchCallback> listeners = new ConcurrentLinkedQueue<>();

    // hands the payload to every queued callback once, then stops accepting
    public static void dispatch(CrashType crashType, JSONObject data) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        Payload payload = new Payload(data, crashType);
        // Each callback is removed as it is served, so none is called twice.
        while (!listeners.isEmpty()) {
            LaunchCallback callback = listeners.poll();
            if (callback != null) {
                callback.onDispatch(crashType, payload);
            }
        }
        listeners = null;
    }

    public abstract void onDispatch(final CrashType crashType, final Payload payload);

    public static class Payload {
        private CrashType crashType;
        private JSONObject data;
        private JSONObject header;

        public Payload(JSONObject data, CrashType testType) {
            this.crashType = testType;
            // For launch crashes the fields live in the first object of an array inside data,
            // while other types read data directly. The header always comes from the top-level
            // object.
            if (testType == CrashType.LAUNCH) {
                this.data = ((JSONArray) data.opt(((StringDecryptor)null).decrypt(""))).optJSONObject(0);
            } else {
                this.data = data;
            }
            this.header = data.optJSONObject(((StringDecryptor)null).decrypt(""));
        }

        @Nullable
        public String getMessage() {
            return data.optString(((StringDecryptor)null).decrypt(""), null);
        }

        public long getTimestamp() {
            // Returns -1 when the field is missing.
            return data.optInt(((StringDecryptor)null).decrypt(""), -1);
        }

        @Nullable
        public String getDetail() {
            // JAVA and ANR read one key and NATIVE reads another; any other type gives null.
            switch (crashType) {
                case JAVA:
                case ANR:
                    return data.optString(((StringDecryptor)null).decrypt(""), null);
                case NATIVE:
                    return data.optString(((StringDecryptor)null).decrypt(""), null);
            }
            return null;
        }
    }

}
