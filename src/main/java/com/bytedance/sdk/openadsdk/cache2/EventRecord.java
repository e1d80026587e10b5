/*
 * An event record that ends up as a JSONObject. It is built from an EventRecordBuilder, from tag,
 * label and timestamp values, or by parsing a stored JSON string. Builder records keep their
 * fields separately and write them into json lazily. The first successful getJson fills the object
 * and lets the callback add to it, and the flushed flag then makes later calls return it
 * unchanged. toJsonString wraps the id and filled json in an envelope that fromJson reads back.
 * EventRecordBuilder.submit creates a record, passes its json to appendTimestamp, and hands it to
 * the app-wide EventDispatcher.
 */
package com.bytedance.sdk.openadsdk.cache2;

import static app.strings.StringDecryptor.decrypt;

import android.content.Context;
import android.text.TextUtils;

import app.task.PriorityTask;
import app.log2.Logger2;
import app.log2.NetworkUtils;

import com.bytedance.sdk.openadsdk.c.timing.EventCallback;
import com.bytedance.sdk.openadsdk.c.timing.EventUploader;
import com.bytedance.sdk.openadsdk.c.timing.TimestampingReporter;
import com.bytedance.sdk.openadsdk.core.AppContext;
import app.task.ThreadPools;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;

import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRecord implements CacheItem {
    /**
     * Builder records get a random UUID when the builder has no id.
     */
    public final String eventId;
    private EventCallback listener;
    private String tag;
    private String name;
    private String category;
    private String label;
    private String timestamp;
    private String ext;
    private String source;
    private String type;
    /**
     * The reference is final but the contents grow: appendTimestamp, fillJson and the callback
     * each add keys to this same object.
     */
    public final JSONObject json;
    /**
     * Set only after fillJson and the callback both finish without throwing. A failure leaves it
     * false, so the next getJson tries again and re-puts every key.
     */
    private AtomicBoolean flushed = new AtomicBoolean(false);
    /**
     * Replaced in the builder constructor. Records made by the two-argument constructor keep this
     * empty object.
     */
    private JSONObject extras = new JSONObject();

    /**
     * The builder's data, or a new empty object when none was set, is stored back into the builder
     * and also becomes extras, so builder and record share one JSONObject. An empty label is
     * replaced by a decrypted default, and json starts empty.
     */
    public EventRecord(EventRecordBuilder builder) {
        this.eventId = TextUtils.isEmpty(EventRecordBuilder.getId(builder)) ? UUID.randomUUID().toString() : EventRecordBuilder.getId(builder);
        listener = EventRecordBuilder.getListener(builder);
        tag = EventRecordBuilder.getTag(builder);
        name = EventRecordBuilder.getName(builder);
        category = EventRecordBuilder.getCategory(builder);
        label = TextUtils.isEmpty(EventRecordBuilder.getLabel(builder)) ? decrypt("") : EventRecordBuilder.getLabel(builder);
        timestamp = EventRecordBuilder.getTimestamp(builder);
        ext = EventRecordBuilder.getExt(builder);
        source = EventRecordBuilder.getSource(builder);
        type = EventRecordBuilder.getType(builder);
        extras = EventRecordBuilder.storeData(builder, EventRecordBuilder.getData(builder) != null ? EventRecordBuilder.getData(builder) : new JSONObject());
        json = new JSONObject();
    }

    /**
     * Used for created and restored records. The listener and field strings stay null and flushed
     * is false, so the first getJson still runs fillJson. putOpt skips the null fields, but the
     * constant and network-class keys are still written into the given data.
     */
    public EventRecord(String eventId, JSONObject data) {
        this.eventId = eventId;
        this.json = data;
    }

    /**
     * Builds the payload at once through createJson; the separate fields stay null.
     */
    public static EventRecord create(Context context, String tag, String label, String timestamp, JSONObject extras) {
        return new EventRecord(UUID.randomUUID().toString(), createJson(context, tag, label, timestamp, extras));
    }

    /**
     * Reverse of toJsonString. It needs a non-empty id and an object under the content key;
     * malformed JSON or a missing part gives null instead of an exception.
     */
    public static EventRecord fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            String id = jsonObject.optString(decrypt(""), null);
            JSONObject content = jsonObject.optJSONObject(decrypt(""));
            if (!TextUtils.isEmpty(id) && content != null) {
                return new EventRecord(id, content);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Writes the current time in milliseconds, the tag, the label, two constant values, the
     * timestamp as a long and the context's network class, then copies param4's keys. A
     * JSONException stops the filling, and whatever was put so far is returned.
     */
    private static JSONObject createJson(Context context, String param1, String param2, String param3, JSONObject param4) {
        JSONObject json = new JSONObject();
        try {
            decrypt("");
            json.put(decrypt(""), System.currentTimeMillis());
            json.putOpt(decrypt(""), param1);
            json.putOpt(decrypt(""), param2);
            json.putOpt(decrypt(""), decrypt(""));
            try {
                decrypt("");
                // "42" is stored as 42L; "abc" or null fails to parse and is stored as 0L.
                json.putOpt(decrypt(""), Long.parseLong(param3));
            } catch (Exception e) {
                decrypt("");
                json.putOpt(decrypt(""), 0L);
            }
            decrypt("");
            decrypt("");
            json.putOpt(decrypt(""), decrypt(""));
            decrypt("");
            json.putOpt(decrypt(""), NetworkUtils.getNetworkClass(context));
            // Extras are copied last, so a key in param4 overwrites the same key written above.
            if (param4 != null) {
                Iterator<String> iterator = param4.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    json.putOpt(key, param4.opt(key));
                }
            }
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Copies the builder fields with putOpt, which skips null values, so unset name, category or
     * tag add no key.
     */
    private void fillJson() throws JSONException {
        json.putOpt(decrypt(""), name);
        json.putOpt(decrypt(""), category);
        json.putOpt(decrypt(""), label);
        // ext "12" is stored as 12L, "x" as 0L, and an empty or null ext adds no key.
        if (!TextUtils.isEmpty(ext)) {
            try {
                decrypt("");
                json.putOpt(decrypt(""), Long.parseLong(ext));
            } catch (NumberFormatException ignored) {
                decrypt("");
                json.putOpt(decrypt(""), 0L);
            }
        }
        if (!TextUtils.isEmpty(source)) {
            try {
                decrypt("");
                // An unparsable source is left out entirely, unlike ext.
                json.putOpt(decrypt(""), Long.parseLong(source));
            } catch (Exception ignored) {
            }
        }
        if (!TextUtils.isEmpty(tag)) {
            json.putOpt(decrypt(""), tag);
        }
        if (!TextUtils.isEmpty(timestamp)) {
            try {
                decrypt("");
                // Values outside the int range, such as "3000000000", fail Integer.parseInt and
                // the key is left out.
                json.putOpt(decrypt(""), Integer.parseInt(timestamp));
            } catch (NumberFormatException ignored) {
            }
        }
        decrypt("");
        decrypt("");
        json.putOpt(decrypt(""), decrypt(""));
        try {
            decrypt("");
            // A failure reading the network class skips only that key.
            json.putOpt(decrypt(""), NetworkUtils.getNetworkClass(AppContext.getContext()));
        } catch (Exception ignored) {
        }
        // Extras go in last and overwrite any clashing key set above.
        Iterator<String> iterator = extras.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = extras.opt(key);
            json.putOpt(key, value);
        }
    }

    /**
     * Serializing fills json the first time through getJson. The result is null when the id is
     * empty or json is null.
     */
    public String toJsonString() {
        if (!TextUtils.isEmpty(eventId) && json != null) {
            JSONObject object = new JSONObject();
            try {
                object.put(decrypt(""), eventId);
                object.put(decrypt(""), getJson());
            } catch (Throwable ignored) {
            }

            // A swallowed put failure can leave the envelope without the content key; fromJson
            // then returns null for it.
            return object.toString();
        }
        return null;
    }

    public JSONObject getJson() {
        if (flushed.get()) {
            return json;
        }
        try {
            fillJson();
            if (listener != null) {
                // The callback runs after the record's own fields, so it can overwrite them.
                listener.fillJson(json);
            }
            flushed.set(true);
        } catch (Throwable e) {
            Logger2.trace(decrypt(""), e);
        }
        return json;
    }

    @Override
    public String getId() {
        return this.eventId;
    }

    @Override
    public boolean isKnownEvent() {
        // Reads one key from json as it stands, without calling getJson, so the answer depends on
        // what json already holds. A missing or empty value gives false.
        if (json == null) return false;
        String eventName = json.optString(decrypt(""));
        if (TextUtils.isEmpty(eventName))
            return false;

        return EventNames.knownEvents.contains(eventName);
    }

    /**
     * A mutable builder whose static accessors let EventRecord read its private fields; each
     * setter returns this for chaining.
     */
    public final static class EventRecordBuilder {
        private String id;
        private EventCallback listener;
        private String tag;
        private String name;
        private String category;
        private String label;
        private String timestamp;
        private String ext;
        private String source;
        private String type;
        private JSONObject data;
        private EventUploader uploader;

        public static String getId(EventRecordBuilder builder) {
            return builder.id;
        }

        public static EventCallback getListener(EventRecordBuilder builder) {
            return builder.listener;
        }

        public static String getTag(EventRecordBuilder builder) {
            return builder.tag;
        }

        public static String getName(EventRecordBuilder builder) {
            return builder.name;
        }

        public static String getCategory(EventRecordBuilder builder) {
            return builder.category;
        }

        public static String getLabel(EventRecordBuilder builder) {
            return builder.label;
        }

        public static String getTimestamp(EventRecordBuilder builder) {
            return builder.timestamp;
        }

        public static String getExt(EventRecordBuilder builder) {
            return builder.ext;
        }

        public static String getSource(EventRecordBuilder builder) {
            return builder.source;
        }

        public static String getType(EventRecordBuilder builder) {
            return builder.type;
        }

        public static JSONObject getData(EventRecordBuilder builder) {
            return builder.data;
        }

        /**
         * Returns the same object it stores, so the caller and the builder hold one shared
         * instance.
         */
        public static JSONObject storeData(EventRecordBuilder builder, JSONObject data) {
            builder.data = data;
            return data;
        }

        public EventRecordBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public EventRecordBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public EventRecordBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public EventRecordBuilder setTag(String str) {
            this.tag = str;
            return this;
        }

        public EventRecordBuilder setExt(String str) {
            this.ext = str;
            return this;
        }

        public EventRecordBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public EventRecordBuilder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * A null argument keeps any data set earlier instead of clearing it.
         */
        public EventRecordBuilder setData(JSONObject data) {
            if (data == null) {
                return this;
            }
            this.data = data;
            return this;
        }

        /**
         * Each call builds a new record from the current builder state. With no id set, two calls
         * dispatch two records with different UUIDs.
         */
        public void submit(EventCallback listener) {
            this.listener = listener;
            final EventRecord record = new EventRecord(this);
            try {
                // The uploader is used when set, otherwise a new TimestampingReporter. Either
                // receives the record's json before dispatch, and an error is logged without
                // stopping dispatch.
                if (uploader != null) {
                    uploader.appendTimestamp(record.json);
                } else {
                    new TimestampingReporter().appendTimestamp(record.json);
                }
            } catch (Throwable e) {
                Logger2.trace(decrypt(""), e);
            }
            // In multi-process mode, dispatch runs on the general thread pool as a PriorityTask;
            // otherwise it runs on the calling thread.
            if (MultiProcessUtils.isMultiProcess()) {
                ThreadPools.executeGeneral(new PriorityTask(decrypt("")) {
                    @Override
                    public void run() {
                        AppContext.getEventDispatcher().dispatch(record);
                    }
                });
            } else {
                AppContext.getEventDispatcher().dispatch(record);
            }
        }
    }
}
