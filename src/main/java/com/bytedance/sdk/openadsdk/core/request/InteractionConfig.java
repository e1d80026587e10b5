/*
 * Captures a set of interaction parameters and serializes them to one flat JSONObject: four
 * two-element integer ranges, several floats, two long values, counts, a sparse set of touch
 * records, a tag and optional extras. Values are gathered through the nested builder's chained
 * setters, and build() hands the builder to the private constructor, which copies each field
 * through the builder's static getters. toJson writes every scalar, writes each range only when it
 * has exactly two elements, and nests the touch records through slotsToJson. Every JSON key is
 * StringDecryptor output passed through one of several decoders.
 */
package com.bytedance.sdk.openadsdk.core.request;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.config.ConfigFetcher;
import app.strings.StringDecryptor;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bytedance.sdk.openadsdk.core.clickhandler.BaseTracker;

import app.cache.model.XorCodec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InteractionConfig {
    private final float alphaScale;
    private final int[] rangeA;
    private final int[] rangeB;
    private final int[] rangeD;
    private final int[] rangeC;
    private final float scaleX;
    private final float scaleY;
    private final float offsetX;
    private final long delay;
    private final long interval;
    private final int limit;
    private final int minCount;
    private final int maxCount;
    private final int total;
    /**
     * Unlike the other fields this is not final, and it holds the same SparseArray the builder was
     * given, so later changes the caller makes to that array appear in toJson output.
     */
    private SparseArray<BaseTracker.TouchInfo> slots;
    private final String tag;
    private final int extraFlag;
    private final JSONObject extraJson;

    /**
     * Copies builder state one field at a time and shares the arrays and the SparseArray rather
     * than cloning them. The builder-only values baseScale, styleType and offsetY are not carried
     * over.
     */
    private InteractionConfig(@NonNull InteractionConfigBuilder builder) {
        this.rangeA = InteractionConfigBuilder.getRangeA(builder);
        this.rangeB = InteractionConfigBuilder.getRangeB(builder);
        this.rangeD = InteractionConfigBuilder.getRangeD(builder);
        this.rangeC = InteractionConfigBuilder.getRangeC(builder);
        this.alphaScale = InteractionConfigBuilder.getAlphaScale(builder);
        this.scaleX = InteractionConfigBuilder.getScaleX(builder);
        this.scaleY = InteractionConfigBuilder.getScaleY(builder);
        this.offsetX = InteractionConfigBuilder.getOffsetX(builder);
        this.delay = InteractionConfigBuilder.getDelay(builder);
        this.interval = InteractionConfigBuilder.getInterval(builder);
        this.limit = InteractionConfigBuilder.getLimit(builder);
        this.minCount = InteractionConfigBuilder.getMinCount(builder);
        this.maxCount = InteractionConfigBuilder.getMaxCount(builder);
        this.total = InteractionConfigBuilder.getTotal(builder);
        this.slots = InteractionConfigBuilder.getSlots(builder);
        this.tag = InteractionConfigBuilder.getTag(builder);
        this.extraFlag = InteractionConfigBuilder.getExtraFlag(builder);
        this.extraJson = InteractionConfigBuilder.getExtraJson(builder);
    }

    // Returns null when the JSON cannot be built.
    public static JSONObject slotsToJson(SparseArray<BaseTracker.TouchInfo> slots, int total) {
        // Starts as an empty object, so null slots or slots holding only null entries give {}
        // rather than null. The total is written only once a non-null slot is found.
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            if (slots != null) {
                for (int i = 0; i < slots.size(); i++) {
                    BaseTracker.TouchInfo slot = slots.valueAt(i);
                    // Null values are skipped. Each remaining TouchInfo becomes an object of its
                    // id, y, x and time fields, taken in valueAt order, which for a SparseArray is
                    // ascending key order.
                    if (slot != null) {
                        JSONObject slotJson = new JSONObject();
                        slotJson.putOpt(VideoInfo.decodeXor(StringDecryptor.decrypt("")), slot.id).putOpt(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), slot.y).putOpt(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), slot.x).putOpt(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), slot.time);
                        jsonArray.put(slotJson);
                        // This runs for every non-null slot, but putOpt replaces the value under
                        // the same key and the array is the same instance each time. The finished
                        // object therefore holds the total once and one array of all slots; for
                        // example, three slots give a single total and an array of three objects.
                        obj.putOpt(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), total).putOpt(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), jsonArray);
                    }
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return obj;
    }

    // Each character is XORed with its index.
    public static String xorDecode(String raw) {
        // A null raw throws NullPointerException and an empty string returns empty. Example: "ab"
        // becomes 'a'^0 = 'a' and 'b'^1 = 'c', giving "ac"; passing "ac" through again restores
        // "ab", because XOR with the same index undoes itself.
        char[] arr = raw.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            char ch = arr[i];
            arr[i] = (char) (ch ^ i);
        }
        return new String(arr);
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // Any exception is swallowed by the empty catch below, so the method never throws and
        // returns whatever keys were added before the failure.
        try {
            // Each range is written as two separate keys, one per element, and only when the array
            // is non-null with exactly two elements; a null or three-element range is left out
            // entirely.
            if (this.rangeA != null && this.rangeA.length == 2) {
                jsonObject.putOpt(AdUtils.decodeString(StringDecryptor.decrypt("")), Integer.valueOf(this.rangeA[0])).putOpt(AdUtils.decodeString(StringDecryptor.decrypt("")), Integer.valueOf(this.rangeA[1]));
            }
            if (this.rangeB != null && this.rangeB.length == 2) {
                jsonObject.putOpt(AdUtils.decodeString(StringDecryptor.decrypt("")), Integer.valueOf(this.rangeB[0])).putOpt(AdUtils.decodeString(StringDecryptor.decrypt("")), Integer.valueOf(this.rangeB[1]));
            }
            if (this.rangeC != null && this.rangeC.length == 2) {
                jsonObject.putOpt(AdUtils.decodeString(StringDecryptor.decrypt("")), Integer.valueOf(this.rangeC[0])).putOpt(AdUtils.decodeString(StringDecryptor.decrypt("")), Integer.valueOf(this.rangeC[1]));
            }
            if (this.rangeD != null && this.rangeD.length == 2) {
                jsonObject.putOpt(AdUtils.decodeString(StringDecryptor.decrypt("")), Integer.valueOf(this.rangeD[0])).putOpt(AdUtils.decodeString(StringDecryptor.decrypt("")), Integer.valueOf(this.rangeD[1]));
            }
            // Floats go in as strings, so 1.5f is stored as "1.5" and an unset 0f as "0.0", while
            // longs and ints are boxed numbers. putOpt drops null values, so a null tag or a null
            // slotsToJson result leaves that key absent instead of failing.
            jsonObject.putOpt(XorCodec.xorTransform(StringDecryptor.decrypt("")), Float.toString(this.alphaScale)).putOpt(XorCodec.xorTransform(StringDecryptor.decrypt("")), Float.toString(this.scaleX)).putOpt(XorCodec.xorTransform(StringDecryptor.decrypt("")), Float.toString(this.scaleY)).putOpt(XorCodec.xorTransform(StringDecryptor.decrypt("")), Float.toString(this.offsetX)).putOpt(XorCodec.xorTransform(StringDecryptor.decrypt("")), Long.valueOf(this.delay)).putOpt(XorCodec.xorTransform(StringDecryptor.decrypt("")), Long.valueOf(this.interval)).putOpt(XorCodec.xorTransform(StringDecryptor.decrypt("")), Integer.valueOf(this.limit)).putOpt(AdUtils.decodeString(StringDecryptor.decrypt("")), Integer.valueOf(this.minCount)).putOpt(AdUtils.decodeString(StringDecryptor.decrypt("")), Integer.valueOf(this.maxCount)).putOpt(AdUtils.decodeString(StringDecryptor.decrypt("")), slotsToJson(this.slots, this.total)).putOpt(AdUtils.decodeString(StringDecryptor.decrypt("")), this.tag);
            // extraFlag is written only when positive, so the builder default of 0 or any negative
            // value omits it.
            if (this.extraFlag > 0) {
                jsonObject.putOpt(AdUtils.decodeString(StringDecryptor.decrypt("")), Integer.valueOf(this.extraFlag));
            }
            if (this.extraJson != null) {
                jsonObject.putOpt(AdUtils.decodeString(StringDecryptor.decrypt("")), this.extraJson);
            }
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * A mutable holder whose setters return this for chaining. Unset fields keep Java defaults (0,
     * 0.0, null), so an unconfigured range, tag or extraJson is omitted from toJson.
     */
    public static class InteractionConfigBuilder {
        /**
         * These three are public and have setters, but the InteractionConfig constructor never
         * reads them.
         */
        public float baseScale;
        public int styleType;
        public float offsetY;
        private float alphaScale;
        private int[] rangeA;
        private int[] rangeB;
        private int[] rangeD;
        private int[] rangeC;
        private float scaleX;
        private float scaleY;
        private float offsetX;
        private long delay;
        private long interval;
        private int limit;
        private int minCount;
        private int maxCount;
        private int total;
        private SparseArray<BaseTracker.TouchInfo> slots;
        private String tag;
        private int extraFlag;
        private JSONObject extraJson;

        /**
         * Static accessors through which the outer constructor reads the builder's private fields.
         */
        public static int[] getRangeA(InteractionConfigBuilder builder) {
            return builder.rangeA;
        }

        public static int[] getRangeB(InteractionConfigBuilder builder) {
            return builder.rangeB;
        }

        public static int[] getRangeC(InteractionConfigBuilder builder) {
            return builder.rangeC;
        }

        public static int[] getRangeD(InteractionConfigBuilder builder) {
            return builder.rangeD;
        }

        public static float getAlphaScale(InteractionConfigBuilder builder) {
            return builder.alphaScale;
        }

        public static float getScaleX(InteractionConfigBuilder builder) {
            return builder.scaleX;
        }

        public static float getScaleY(InteractionConfigBuilder builder) {
            return builder.scaleY;
        }

        public static float getOffsetX(InteractionConfigBuilder builder) {
            return builder.offsetX;
        }

        public static long getDelay(InteractionConfigBuilder builder) {
            return builder.delay;
        }

        public static long getInterval(InteractionConfigBuilder builder) {
            return builder.interval;
        }

        public static int getLimit(InteractionConfigBuilder builder) {
            return builder.limit;
        }

        public static int getMinCount(InteractionConfigBuilder builder) {
            return builder.minCount;
        }

        public static int getMaxCount(InteractionConfigBuilder builder) {
            return builder.maxCount;
        }

        public static int getTotal(InteractionConfigBuilder builder) {
            return builder.total;
        }

        public static SparseArray getSlots(InteractionConfigBuilder builder) {
            return builder.slots;
        }

        public static String getTag(InteractionConfigBuilder builder) {
            return builder.tag;
        }

        public static int getExtraFlag(InteractionConfigBuilder builder) {
            return builder.extraFlag;
        }

        public static JSONObject getExtraJson(InteractionConfigBuilder builder) {
            return builder.extraJson;
        }

        public InteractionConfigBuilder setExtraJson(JSONObject extraJson) {
            this.extraJson = extraJson;
            return this;
        }

        public InteractionConfigBuilder setTotal(int total) {
            this.total = total;
            return this;
        }

        public InteractionConfigBuilder setSlots(SparseArray<BaseTracker.TouchInfo> slots) {
            this.slots = slots;
            return this;
        }

        public InteractionConfigBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public InteractionConfigBuilder setBaseScale(float baseScale) {
            this.baseScale = baseScale;
            return this;
        }

        public InteractionConfigBuilder setExtraFlag(int extraFlag) {
            this.extraFlag = extraFlag;
            return this;
        }

        public InteractionConfigBuilder setRangeC(int[] rangeC) {
            this.rangeC = rangeC;
            return this;
        }

        public InteractionConfigBuilder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        /**
         * Each call creates a new InteractionConfig from the current values, and configs built
         * from the same builder share its arrays and slots.
         */
        public InteractionConfig build() {
            return new InteractionConfig(this);
        }

        public InteractionConfigBuilder setAlphaScale(float alphaScale) {
            this.alphaScale = alphaScale;
            return this;
        }

        public InteractionConfigBuilder setRangeA(int[] rangeA) {
            this.rangeA = rangeA;
            return this;
        }

        public InteractionConfigBuilder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public InteractionConfigBuilder setOffsetY(float offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public InteractionConfigBuilder setStyleType(int styleType) {
            this.styleType = styleType;
            return this;
        }

        public InteractionConfigBuilder setRangeB(int[] rangeB) {
            this.rangeB = rangeB;
            return this;
        }

        public InteractionConfigBuilder setOffsetX(float offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public InteractionConfigBuilder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public InteractionConfigBuilder setRangeD(int[] rangeD) {
            this.rangeD = rangeD;
            return this;
        }

        public InteractionConfigBuilder setScaleY(float scaleY) {
            this.scaleY = scaleY;
            return this;
        }

        public InteractionConfigBuilder setMinCount(int minCount) {
            this.minCount = minCount;
            return this;
        }

        public InteractionConfigBuilder setScaleX(float scaleX) {
            this.scaleX = scaleX;
            return this;
        }

        public InteractionConfigBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
