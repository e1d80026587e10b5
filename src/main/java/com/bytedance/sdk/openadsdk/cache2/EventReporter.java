/*
 * Builds JSON payloads for ad events and submits them through static methods; the class has no
 * fields of its own. Most public methods pack their input into a JSONObject, often as a single
 * string-valued entry, and pass it to the private reportEvent. reportEvent adds the request's code
 * id and source type, submits an EventRecord stamped with the network class of the given Context,
 * and logs when Logger2.enabled is set. When there is no payload, reportCreateButtonEvent submits
 * only those two base fields. Some paths also report the request's tracking URL lists, only when a
 * device id is available, and mark the request as shown in AdRequestTracker for certain categories
 * or event types.
 */
package com.bytedance.sdk.openadsdk.cache2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bytedance.JProtect;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.c.timing.EventCallback;
import com.bytedance.sdk.openadsdk.core.AdEventFlusher;
import com.bytedance.sdk.openadsdk.core.AdRequestTracker;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfoProvider;
import com.bytedance.sdk.openadsdk.core.stats.StatsReporter;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.core.request.AdUtils;
import com.bytedance.sdk.openadsdk.core.request.ConfigKeysI;
import com.bytedance.sdk.openadsdk.core.request.InteractionConfig;
import com.bytedance.sdk.openadsdk.device.DeviceInfo;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;
import com.bytedance.sdk.openadsdk.dislike.DislikeManager;
import com.bytedance.sdk.openadsdk.report2.UrlMacros;

import app.cache.model.XorCodec;
import app.config.ConfigFetcher;
import app.config.ConfigStore;
import app.config.HostStateManager;
import app.log.LogFormatter;
import app.log2.Logger2;
import app.log2.NetworkUtils;
import app.strings.StringDecryptor;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报工具类
 */
public class EventReporter {

    /**
     * 上报事件，附带模式、价格等信息，并触发第三方监测
     */
    @JProtect
    @Keep
    public static void reportLandingPageEvent(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            Map<String, Object> extraParams,
            Double price)
    {

        // The request is recorded with AdRequestTracker before any payload is built. A null
        // requestInfo therefore fails here, before anything is submitted.
        AdRequestTracker.recordRequest(requestInfo);

        // 获取 Context，如果 null 则使用全局 Context
        Context ctx = context != null ? context : AppContext.getContext();

        // Base fields sit at the top level of this object. Ad-specific details go into jsonData,
        // which is stored as one JSON string rather than as a nested object.
        JSONObject jsonObject = new JSONObject();
        try {

            JSONObject jsonData = new JSONObject();

            // 添加自定义参数
            if (extraParams != null) {
                // Caller entries are copied first. The ad mode and render type written after them
                // replace any caller entry that uses the same key.
                for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                    jsonData.put(entry.getKey(), entry.getValue());
                }
            }

            // 添加广告模式和渲染类型
            jsonData.put(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), requestInfo.getAdMode());
            jsonData.put(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), requestInfo.getRenderType());

            // 添加基础信息
            jsonObject.put(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), jsonData.toString());
            // putOpt skips null values, so a request without a code id simply lacks this field
            // instead of carrying a JSON null.
            jsonObject.putOpt(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), requestInfo.getCodeId());

            // 计算时间差
            float adTime = (float) ((System.currentTimeMillis() / 1000) - DeviceInfoUtils.parseDoubleField(requestInfo.getCodeId()));
            // A negative difference, where the parsed value is ahead of the clock, is reported as
            // 0, so this field is never below zero.
            jsonObject.putOpt(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), adTime > 0f ? adTime : 0f);
            jsonObject.putOpt(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), requestInfo.getSourceType());
            // The page URL text is parsed as a number here. An empty or null value writes nothing
            // at all.
            String totalRs = requestInfo.getPageUrl();
            if (!TextUtils.isEmpty(totalRs)) {
                if (!TextUtils.isEmpty(totalRs)) {
                    try {
                        // Scaling by 100000 keeps five decimal places: "0.0123" becomes 1230 after
                        // Math.round. Math.round(float) clamps to the int range, so "30000" gives
                        // Integer.MAX_VALUE instead of wrapping.
                        float value = Float.parseFloat(totalRs);
                        int totalInt = Math.round(value * 100000);
                        jsonObject.put(DeviceInfoUtils.decodeString(StringDecryptor.decrypt("")), totalInt);
                    } catch (Throwable e) {
                        // Text that Float.parseFloat rejects lands here and writes 0 under the
                        // same key expression. The rest of the payload is still built.
                        jsonObject.put(DeviceInfoUtils.decodeString(StringDecryptor.decrypt("")), 0);
                        e.printStackTrace();
                    }
                }
            }


            // 根据扩展参数补充价格
            if (requestInfo.getExtraParams() != null) {
                try {
                    // The stored value is parsed as an int bid type, and only type 2 adds a price.
                    // A non-numeric value throws NumberFormatException, which the Throwable
                    // handler below absorbs: the price is omitted, but the fields already written
                    // stay.
                    Object predictCtr = requestInfo.getExtraParams().get(ConfigFetcher.decodeString(StringDecryptor.decrypt("")));
                    if (predictCtr != null) {
                        int bidType = Integer.parseInt(predictCtr.toString());
                        if (bidType == 2) {
                            // An explicit price argument takes precedence over the one stored in
                            // the extra params. Either one is scaled by 100000 and rounded to a
                            // long, so 1.5 becomes 150000.
                            if (price != null) {
                                long value = Math.round(price * 100000.0);
                                jsonObject.put(DeviceInfoUtils.decodeString(StringDecryptor.decrypt("")), value);
                            } else {
                                // This fallback needs a stored value whose string form
                                // Double.parseDouble accepts. If it is missing, no price field is
                                // written.
                                Object bidPrice = requestInfo.getExtraParams().get(DeviceInfoUtils.decodeString(StringDecryptor.decrypt("")));
                                if (bidPrice != null) {
                                    long value = Math.round(Double.parseDouble(bidPrice.toString()) * 100000.0);
                                    jsonObject.put(DeviceInfoUtils.decodeString(StringDecryptor.decrypt("")), value);
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    // ignore
                }
            }
        } catch (JSONException e) {
            // ignore
        }

        // 构建并提交事件
        new EventRecord.EventRecordBuilder()
                .setType(String.valueOf(NetworkUtils.getNetworkClass(ctx)))
                .setName(eventType)
                .setCategory(ConfigFetcher.decodeString(StringDecryptor.decrypt("")))
                .setExt(requestInfo.getSlotId())
                .setData(jsonObject)
                .submit(null);

        // 处理上报URL替换
        if (!TextUtils.isEmpty(DeviceInfoProvider.getDeviceId(AppContext.getContext()))) {
            // The event is submitted first (above), then tracking runs, but only when
            // DeviceInfoProvider returns a non-empty device id. This path reports the keyword
            // list, while reportVideoEvent and reportTimedEvent use getCategoryList. Macros are
            // replaced with the flag set to true before the list reaches the track manager.
            List<String> trackUrls = requestInfo.getKeywords();
            trackUrls = UrlMacros.replaceMacros(trackUrls, true);
            AppContext.getTrackManager().report(trackUrls);
        }

        // 调试日志
        if (Logger2.enabled) {
            // The debug line includes the slot id. Whether or not logging is enabled,
            // AdEventFlusher.flush() then runs as the last step, so this method pushes queued
            // events out immediately.
            Logger2.info(
                    ConfigFetcher.decodeString(StringDecryptor.decrypt("")),
                    ConfigFetcher.decodeString(StringDecryptor.decrypt("")) + requestInfo.getSlotId()
            );
        }

        // 刷新事件
        AdEventFlusher.flush();
    }

    /**
     * 上报仅含基础字段的事件
     */
    @JProtect
    @Keep
    private static void reportCreateButtonEvent(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            String category) {
        // Holds only the code id and source type, both set with putOpt, so null values leave the
        // payload empty rather than containing JSON nulls.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt(InteractionConfig.xorDecode(StringDecryptor.decrypt("")), requestInfo.getCodeId());
            jsonObject.putOpt(InteractionConfig.xorDecode(StringDecryptor.decrypt("")), requestInfo.getSourceType());
        } catch (JSONException e) {
            // ignore
        }

        // There is no null check on requestInfo, so callers must pass a non-null request:
        // getCodeId above and getSlotId here would throw, and only JSONException is caught. The
        // context goes straight to getNetworkClass with no AppContext fallback.
        new EventRecord.EventRecordBuilder()
                .setType(String.valueOf(NetworkUtils.getNetworkClass(context)))
                .setName(eventType)
                .setCategory(category)
                .setExt(requestInfo.getSlotId())
                .setData(jsonObject)
                .submit(null);

        // The log concatenates the event type, category and slot id, and runs only when
        // Logger2.enabled is set.
        if (Logger2.enabled) {
            Logger2.info(
                    InteractionConfig.xorDecode(StringDecryptor.decrypt("")),
                    InteractionConfig.xorDecode(StringDecryptor.decrypt("")) + eventType + InteractionConfig.xorDecode(StringDecryptor.decrypt("")) + category + InteractionConfig.xorDecode("") + requestInfo.getSlotId()
            );
        }
    }

    /**
     * 上报事件，并向传入数据补充基础字段
     */
    @JProtect
    @Keep
    private static void reportEvent(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            String category,
            JSONObject jsonData) {
        // A null request ends the call before submitting or logging. Wrappers that built a payload
        // first therefore return quietly through here.
        if (requestInfo == null) {
            return;
        }
        try {
            // The base fields are written into the caller's own object, so a JSONObject passed
            // through reportJsonWithDefault comes back carrying them.
            if (jsonData != null) {
                jsonData.putOpt(VideoInfo.decodeXor(StringDecryptor.decrypt("")), requestInfo.getCodeId());
                jsonData.putOpt(VideoInfo.decodeXor(StringDecryptor.decrypt("")), requestInfo.getSourceType());
            } else {
                // With no payload the null case is only logged. The record below is still
                // submitted with null data.
                Logger2.info(InteractionConfig.xorDecode(StringDecryptor.decrypt("")), InteractionConfig.xorDecode(StringDecryptor.decrypt("")));
            }
        } catch (JSONException e) {
            // ignore
        }

        // The event type becomes the name and the network class of the context becomes the type
        // string. The slot id goes into ext, and submit gets a null callback.
        new EventRecord.EventRecordBuilder()
                .setType(String.valueOf(NetworkUtils.getNetworkClass(context)))
                .setName(eventType)
                .setCategory(category)
                .setExt(requestInfo.getSlotId())
                .setData(jsonData)
                .submit(null);

        // The message joins the event type, category and slot id between fixed separator strings.
        if (Logger2.enabled) {
            Logger2.info(
                    InteractionConfig.xorDecode(StringDecryptor.decrypt("")),
                    VideoInfo.decodeXor(StringDecryptor.decrypt("")) + eventType + VideoInfo.decodeXor(StringDecryptor.decrypt("")) + category + VideoInfo.decodeXor("") + requestInfo.getSlotId()
            );
        }
    }

    /**
     * 上报事件 - 带交互配置与参数集合
     */
    @JProtect
    @Keep
    public static void reportVideoEvent(
            Context context,
            String category,
            AdRequestInfo requestInfo,
            InteractionConfig interactionConfig,
            String source,
            boolean isVideo,
            Map<String, Object> extraData,
            int skipType) {

        // 获取 Context，如果 null 则使用全局 Context
        Context ctx = context != null ? context : AppContext.getContext();

        // The code id, elapsed time and source type are set whether or not interactionConfig is
        // present. Ad details are added only when it is present.
        JSONObject jsonObject = new JSONObject();
        try {
            if (interactionConfig != null) {
                // The object from toJson is the base that the video flag, skip type, extra data
                // and ad mode are layered onto.
                JSONObject paramsJson = interactionConfig.toJson();

                paramsJson.put(ConfigStore.xorString(StringDecryptor.decrypt("")), isVideo);

                // 添加跳过类型
                if (skipType >= 1 && skipType <= 2) {
                    paramsJson.put(ConfigStore.xorString(StringDecryptor.decrypt("")), skipType);
                }

                // 合并额外数据
                if (extraData != null) {
                    // Extra entries come after the video flag and skip type, so a same-key entry
                    // replaces them. The ad mode put next replaces any extra entry with its key.
                    for (Map.Entry<String, Object> entry : extraData.entrySet()) {
                        paramsJson.put(entry.getKey(), entry.getValue());
                    }
                }

                // requestInfo must be non-null. This call and getCodeId below would throw a
                // NullPointerException, which the JSONException handler does not catch.
                paramsJson.put(ConfigStore.xorString(StringDecryptor.decrypt("")), requestInfo.getAdMode());
                jsonObject.put(ConfigStore.xorString(StringDecryptor.decrypt("")), paramsJson.toString());
            }
            jsonObject.putOpt(ConfigStore.xorString(StringDecryptor.decrypt("")), requestInfo.getCodeId());
            // The elapsed-seconds value is computed and clamped as in reportLandingPageEvent: the
            // current time in whole seconds minus the parsed code id, with negatives stored as 0.
            float adTime = (float) ((System.currentTimeMillis() / 1000) - DeviceInfoUtils.parseDoubleField(requestInfo.getCodeId()));
            jsonObject.putOpt(ConfigStore.xorString(StringDecryptor.decrypt("")), adTime > 0f ? adTime : 0f);
            jsonObject.putOpt(ConfigStore.xorString(StringDecryptor.decrypt("")), requestInfo.getSourceType());
        } catch (JSONException e) {
            // ignore
        }
        // Here the source argument is the event name, and category is passed as the category.
        new EventRecord.EventRecordBuilder()
                .setType(String.valueOf(NetworkUtils.getNetworkClass(ctx)))
                .setName(source)
                .setCategory(category)
                .setExt(requestInfo.getSlotId())
                .setData(jsonObject)
                .submit(null);
        // Tracking needs both a non-empty device id and a category equal to one specific key. It
        // reports the category URL list after macro replacement.
        if (!TextUtils.isEmpty(DeviceInfoProvider.getDeviceId(AppContext.getContext())) && ConfigStore.xorString(StringDecryptor.decrypt("")).equals(category)) {
            List<String> trackUrls = requestInfo.getCategoryList();
            trackUrls = UrlMacros.replaceMacros(trackUrls, true);
            AppContext.getTrackManager().report(trackUrls);
        }
        if (Logger2.enabled) {
            // The log text is built with LogFormatter, starting from the category and ending with
            // the slot id.
            Logger2.info(ConfigStore.xorString(StringDecryptor.decrypt("")), LogFormatter.newBuilderFromString(category).append(ConfigStore.xorString(""))
                    .append(requestInfo.getSlotId()).toString());
        }
        // Marking the show happens after submission and does not depend on the device id, unlike
        // the tracking step above.
        if (ConfigStore.xorString(StringDecryptor.decrypt("")).equals(category)) {
            AdRequestTracker.recordShow(requestInfo);
        }
    }

    /**
     * 上报带时间字段的事件
     */
    @JProtect
    @Keep
    public static void reportTimedEvent(AdRequestInfo requestInfo, String category, String subCategory, String eventType, long clickTimeMs, long showTimeMs, JSONObject extData) {
        // A null extData skips enrichment, show recording and tracking. The record below is still
        // submitted, with null data.
        if (extData != null) {
            JSONObject extDetail = new JSONObject();
            try {
                // 尝试获取现有的ext字段
                String existingExt = extData.optString(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), null);
                if (existingExt != null) {
                    extDetail = new JSONObject(existingExt);
                }

                // 添加设备信息
                if (!ConfigFetcher.decodeString(StringDecryptor.decrypt("")).equals(eventType)) {
                    extDetail.put(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), DeviceInfo.getDeviceJson(AppContext.getContext()).toString());
                }

                // The extended detail is written back as a string over the original field, and the
                // sub-category is stored in extData as well.
                extData.put(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), extDetail.toString());
                extData.put(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), subCategory);

                // For one event type, this block records the show, adds an elapsed-time field and
                // fires category tracking URLs.
                if (ConfigFetcher.decodeString(StringDecryptor.decrypt("")).equals(eventType)) {
                    AdRequestTracker.recordShow(requestInfo);
                    // 计算广告时间差
                    String codeId = extData.optString(ConfigFetcher.decodeString(StringDecryptor.decrypt("")));
                    // optString returns an empty string when the field is absent. The parsed value
                    // is subtracted from the current whole seconds, and the result is clamped at 0
                    // as in the other elapsed-time paths.
                    float adTime = (float) ((System.currentTimeMillis() / 1000) - DeviceInfoUtils.parseDoubleField(String.valueOf(codeId)));
                    extData.putOpt(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), adTime > 0f ? adTime : 0f);
                    // Only the tracking step checks requestInfo for null. recordShow above
                    // receives it whatever it is.
                    if (!TextUtils.isEmpty(DeviceInfoProvider.getDeviceId(AppContext.getContext())) && requestInfo != null) {
                        List<String> trackUrls = requestInfo.getCategoryList();
                        trackUrls = UrlMacros.replaceMacros(trackUrls, true);
                        AppContext.getTrackManager().report(trackUrls);
                    }
                }
            } catch (JSONException e) {
                // ignore
            }
        }

        // The arguments map to builder fields in this way: category becomes the label, subCategory
        // the name, eventType the category, and the click and show times become the ext and source
        // strings.
        new EventRecord.EventRecordBuilder()
                .setLabel(category)
                .setName(subCategory)
                .setCategory(eventType)
                .setExt(String.valueOf(clickTimeMs))
                .setSource(String.valueOf(showTimeMs))
                .setData(extData)
                .submit(null);

        // 调试日志
        if (Logger2.enabled) {
            // Both log arguments are fixed strings, so this line does not identify the request.
            Logger2.info(
                    ConfigFetcher.decodeString(StringDecryptor.decrypt("")),
                    ConfigFetcher.decodeString(StringDecryptor.decrypt(""))
            );
        }
    }

    /**
     * 提交不喜欢数据
     */
    public static void submitDislike(@NonNull AdRequestInfo requestInfo, List<FilterWord> dislikeWords) {
        // The dislike words are handed to the DislikeManager singleton. requestInfo is marked
        // NonNull because the log line reads its slot id.
        DislikeManager.getInstance().submit(requestInfo, dislikeWords);
        if (Logger2.enabled) {
            Logger2.info(XorCodec.xorTransform(StringDecryptor.decrypt("")), XorCodec.xorTransform(StringDecryptor.decrypt("")) + requestInfo.getSlotId());
        }
    }

    /**
     * 上报基础事件（固定数据）
     */
    public static void reportBaseEvent(
            Context context,
            AdRequestInfo requestInfo) {
        // Delegates with one fixed event type, so the payload and category are those of
        // reportEmptyDataEvent.
        reportEmptyDataEvent(context, requestInfo, VideoInfo.decodeXor(StringDecryptor.decrypt("")));
    }

    /**
     * 上报空数据事件
     */
    public static void reportEmptyDataEvent(
            Context context,
            AdRequestInfo requestInfo,
            String eventType) {
        // The inner object holds a fixed string field and a zero field. It is nested with putOpt
        // as a real JSON object, unlike the string-embedded payloads elsewhere.
        JSONObject emptyData = new JSONObject();
        try {
            JSONObject extJson = new JSONObject();
            extJson.putOpt(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), ConfigFetcher.decodeString(StringDecryptor.decrypt("")));
            extJson.putOpt(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), 0);
            emptyData.putOpt(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), extJson);
        } catch (Exception e) {
            // ignore
        }
        // Goes through reportJsonWithDefault, so a null requestInfo ends at reportEvent's early
        // return.
        reportJsonWithDefault(context, requestInfo, eventType, InteractionConfig.xorDecode(StringDecryptor.decrypt("")), emptyData);
    }

    /**
     * 上报时长事件
     *
     * @param eventType 事件类型
     * @param durationMs 时长（毫秒），最大10分钟（600000ms）
     */
    public static void reportDurationEvent(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            long durationMs) {
        // Same nested layout as reportEmptyDataEvent, plus the ad mode and a duration field at the
        // top level.
        JSONObject data = new JSONObject();
        try {
            JSONObject extJson = new JSONObject();
            extJson.putOpt(VideoInfo.decodeXor(StringDecryptor.decrypt("")), VideoInfo.decodeXor(StringDecryptor.decrypt("")));
            extJson.putOpt(VideoInfo.decodeXor(StringDecryptor.decrypt("")), 0);
            // With a null requestInfo, getAdMode throws inside this try. The Exception handler
            // swallows it, and reportEvent then returns at its null check.
            extJson.putOpt(VideoInfo.decodeXor(StringDecryptor.decrypt("")), requestInfo.getAdMode());
            data.putOpt(VideoInfo.decodeXor(StringDecryptor.decrypt("")), extJson);

            // 限制最大时长为10分钟
            final long maxDurationMs = 600000L; // 10分钟 = 600000毫秒
            // Only an upper bound applies: 900000 becomes 600000, 30000 stays 30000, and a
            // negative duration passes through unchanged.
            final long clampedDuration = Math.min(durationMs, maxDurationMs);
            data.put(VideoInfo.decodeXor(StringDecryptor.decrypt("")), clampedDuration);
        } catch (Exception e) {
            // ignore
        }
        reportJsonWithDefault(context, requestInfo, eventType, XorCodec.xorTransform(StringDecryptor.decrypt("")), data);
    }

    /**
     * 上报视频播放/暂停事件
     */
    public static void reportVideoPlayState(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            long playTime,
            boolean isPlaying) {
        // The play state is encoded as 1 when playing and 2 otherwise. It is wrapped as a JSON
        // string inside rdStat next to the play time.
        JSONObject formatInfo = new JSONObject();
        JSONObject rdStat = new JSONObject();
        try {
            formatInfo.put(
                    ConfigKeysI.decodeKey(StringDecryptor.decrypt("")),
                    isPlaying ? 1 : 2
            );
            rdStat.put(ConfigKeysI.decodeKey(StringDecryptor.decrypt("")), formatInfo.toString());
            rdStat.put(ConfigKeysI.decodeKey(StringDecryptor.decrypt("")), playTime);
        } catch (Throwable e) {
            // A failure is logged, and the record is still created with whatever fields were set.
            Logger2.errorMessage(e.toString());
        }
        // getSlotId runs outside the try, so requestInfo must be non-null. EventRecord.create is
        // used instead of the builder, and the record is handed to the dispatcher rather than
        // submitted.
        EventRecord record = EventRecord.create(
                context,
                eventType,
                ConfigKeysI.decodeKey(StringDecryptor.decrypt("")),
                requestInfo.getSlotId(),
                rdStat
        );
        AppContext.getEventDispatcher().dispatch(record);
    }

    /**
     * 上报带时长与类型的事件，特定分类时合并进度数据
     */
    public static void reportEventWithCallback(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            String category,
            long displaySeconds,
            int skipType,
            Map<String, Object> extra,
            VideoProgressTracker playTimeRange) {
        // Display seconds and skip type go at the top level. The extra entries and progress data
        // are collected in rdStat, which is embedded as a string.
        JSONObject jsonObject = new JSONObject();
        JSONObject rdStat = new JSONObject();
        try {

            jsonObject.put(XorCodec.xorTransform(StringDecryptor.decrypt("")), displaySeconds);

            jsonObject.put(XorCodec.xorTransform(StringDecryptor.decrypt("")), skipType);

            // 合并extra
            if (extra != null) {
                // Extra entries are copied before the progress data, so fillJson can overwrite a
                // same-key entry.
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    rdStat.put(entry.getKey(), entry.getValue());
                }
            }

            // 特定分类时合并进度数据
            if ((XorCodec.xorTransform(StringDecryptor.decrypt("")).equals(category) || XorCodec.xorTransform(StringDecryptor.decrypt("")).equals(category)) && playTimeRange != null) {
                playTimeRange.fillJson(rdStat);
            }

            jsonObject.put(XorCodec.xorTransform(StringDecryptor.decrypt("")), rdStat.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // reportEvent then adds the code id and source type next to these fields.
        reportEvent(context, requestInfo, eventType, category, jsonObject);
    }

    /**
     * 上报事件 - JSON对象
     */
    public static void reportTimedJsonEvent(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            String category,
            long timestamp,
            JSONObject jsonData) {
        // All three arguments must be non-null, otherwise nothing is reported or logged.
        if (context != null && requestInfo != null && jsonData != null) {
            JSONObject data = new JSONObject();
            try {
                // The timestamp is stored as a number, and the caller's JSON is stored as a string
                // under a second key.
                data.put(ConfigKeysI.decodeKey(StringDecryptor.decrypt("")), timestamp);
                data.put(ConfigKeysI.decodeKey(StringDecryptor.decrypt("")), jsonData.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            reportEvent(context, requestInfo, eventType, category, data);
        }
    }

    /**
     * 上报事件 - Map数据
     */
    public static void reportMapEvent(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            String category,
            Map<String, Object> dataMap) {
        JSONObject eventData = new JSONObject();
        JSONObject result = new JSONObject();
        try {
            if (dataMap != null) {
                for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
                    eventData.put(entry.getKey(), entry.getValue());
                }
            }
            // Map entries are flattened into one JSON string. A failure while copying is logged,
            // and the event is still sent with whatever was written.
            result.put(DeviceInfoUtils.decodeString(StringDecryptor.decrypt("")), eventData.toString());
        } catch (Throwable e) {
            Logger2.errorMessage(e.toString());
        }
        reportEvent(context, requestInfo, eventType, category, result);
    }

    /**
     * 上报事件 - JSON数据
     */
    public static void reportJsonEvent(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            String category,
            JSONObject jsonData) {
        // A null jsonData falls back to a base-fields-only event that keeps the same event type
        // and category.
        if (jsonData != null) {
            JSONObject data = new JSONObject();
            try {
                data.put(XorCodec.xorTransform(StringDecryptor.decrypt("")), jsonData.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            reportEvent(context, requestInfo, eventType, category, data);
        } else {
            reportCreateButtonEvent(context, requestInfo, eventType, category);
        }

        // For one category the show is recorded whichever branch ran, even though reportEvent may
        // have returned early on a null request.
        if (XorCodec.xorTransform(StringDecryptor.decrypt("")).equals(category)) {
            AdRequestTracker.recordShow(requestInfo);
        }
    }

    /**
     * 上报事件 - JSON数据带时长
     */
    public static void reportJsonEventWithDuration(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            String category,
            JSONObject jsonData,
            long duration) {
        // Nothing is sent unless the context, request and data are all non-null.
        if (context != null && requestInfo != null && jsonData != null) {
            JSONObject data = new JSONObject();
            try {
                data.put(InteractionConfig.xorDecode(StringDecryptor.decrypt("")), jsonData.toString());
                // The duration is stored unchanged. Unlike reportDurationEvent, no clamping is
                // applied.
                data.put(InteractionConfig.xorDecode(StringDecryptor.decrypt("")), duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
            reportEvent(context, requestInfo, eventType, category, data);
        }
    }


    /**
     * 交由统计模块上报
     */
    public static void reportCacheEvent(Context context, String eventType, long duration) {
        // Delegates to StatsReporter. No request data or JSON payload is involved.
        StatsReporter.postEvent(context, eventType, duration);

    }

    public static void reportEmptyEvent(AdRequestInfo requestInfo) {
    }

    /**
     * 上报带当前时间戳的事件
     */
    public static void reportStatusEvent(AdRequestInfo requestInfo, String eventType) {
        JSONObject data = new JSONObject();
        JSONObject extJson = new JSONObject();
        try {
            // The current time in milliseconds is nested in an object and then embedded as a
            // string under a second key.
            extJson.put(ConfigStore.xorString(StringDecryptor.decrypt("")), System.currentTimeMillis());
            data.put(XorCodec.xorTransform(StringDecryptor.decrypt("")), extJson.toString());
        } catch (Exception e) {
            // ignore
        }
        // The global context and a fixed category are used, so callers supply only the request and
        // event type.
        reportEvent(AppContext.getContext(), requestInfo, eventType, XorCodec.xorTransform(StringDecryptor.decrypt("")), data);
    }

    /**
     * 上报长整型值
     */
    public static void reportLongValueEvent(AdRequestInfo requestInfo, String eventType, long value) {
        JSONObject data = new JSONObject();
        try {
            // The value is stored directly as a JSON number with no wrapping object.
            data.put(XorCodec.xorTransform(StringDecryptor.decrypt("")), value);
        } catch (Exception e) {
            // ignore
        }
        reportEvent(AppContext.getContext(), requestInfo, eventType, XorCodec.xorTransform(StringDecryptor.decrypt("")), data);
    }

    /**
     * 上报字符串值事件
     */
    public static void reportPairEvent(AdRequestInfo requestInfo, String eventType, String value) {
        JSONObject data = new JSONObject();
        JSONObject extJson = new JSONObject();
        try {
            // A null value is skipped by putOpt, leaving an empty inner object that is still
            // nested under its key.
            extJson.putOpt(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), value);
            data.putOpt(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), extJson);
        } catch (JSONException e) {
            // ignore
        }
        reportEvent(AppContext.getContext(), requestInfo, eventType, ConfigFetcher.decodeString(StringDecryptor.decrypt("")), data);
    }

    /**
     * Submits directly, bypassing reportEvent. No code id or source type is added to the data, the
     * code id goes into the tag instead, and the caller's callback is passed to submit.
     */
    public static void reportFullAdEvent(
            AdRequestInfo requestInfo,
            String eventType,
            String category,
            JSONObject eventData,
            VideoProgressTracker optionalData,
            EventCallback eventCallback) {
        // A null request returns before anything is built, so the callback is never invoked.
        if (requestInfo == null) {
            return;
        }

        // No type or network class is set on this record, unlike the other builder paths.
        new EventRecord.EventRecordBuilder()
                .setExt(requestInfo.getSlotId())
                .setTag(requestInfo.getCodeId())
                .setName(eventType)
                .setCategory(category)
                .setData(eventData)
                .submit(eventCallback);
    }


    /**
     * 上报事件 - 带字符串值与进度数据
     */
    @JProtect
    @Keep
    public static void reportCallbackEvent(
            String viewRatio,
            AdRequestInfo requestInfo,
            String eventType,
            VideoProgressTracker playTimeRange) {
        if (requestInfo == null) {
            return;
        }

        // 使用全局 Context
        Context context = AppContext.getContext();

        JSONObject data = new JSONObject();
        try {
            // A null viewRatio leaves no entry, because JSONObject.put with a null value removes
            // the key.
            data.put(InteractionConfig.xorDecode(StringDecryptor.decrypt("")), viewRatio);

            // The progress data is written only when the tracker exists and toJson returns a
            // non-null object. It is stored as a JSON string.
            if (playTimeRange != null && playTimeRange.toJson() != null) {
                data.put(InteractionConfig.xorDecode(StringDecryptor.decrypt("")), playTimeRange.toJson().toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The category is fixed and the global context is used, so the caller never supplies
        // either one.
        reportEvent(context, requestInfo, eventType, InteractionConfig.xorDecode(StringDecryptor.decrypt("")), data);
    }

    /**
     * 上报原生广告类型事件，加入事件队列
     */
    public static void reportNativeAdTypeEvent(
            Context context,
            AdRequestInfo requestInfo,
            String eventType) {
        JSONObject adInfo = new JSONObject();
        JSONObject rdStat = new JSONObject();
        try {
            // A request without an ad slot throws here. The Throwable handler logs it, leaving
            // adInfo and rdStat partly or entirely empty.
            adInfo.put(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), requestInfo.getAdSlot().getNativeAdType());
            adInfo.put(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), requestInfo.getAdMode());
            rdStat.put(ConfigFetcher.decodeString(StringDecryptor.decrypt("")), adInfo.toString());
        } catch (Throwable e) {
            Logger2.errorMessage(e.toString());
        }
        // The record is still created and dispatched after such a failure. getSlotId runs
        // unguarded, so requestInfo must be non-null.
        EventRecord record = EventRecord.create(
                context,
                eventType,
                ConfigFetcher.decodeString(StringDecryptor.decrypt("")),
                requestInfo.getSlotId(),
                rdStat
        );
        AppContext.getEventDispatcher().dispatch(record);
    }

    /**
     * 上报自指定时间起经过的毫秒数，分类由事件类型决定
     */
    @JProtect
    @Keep
    public static void reportElapsedTimeEvent(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            long startTimeMs) {
        // Nothing is reported without a context, or when the settings say realtime reporting is
        // off.
        if (context == null) {
            return;
        }
        if (!AppContext.getSettings().isRealtime()) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            // The difference is in milliseconds, for example 1500 minus 1000 gives 500. A start
            // time in the future gives a negative value, since nothing clamps it here.
            data.put(DeviceInfoUtils.decodeString(StringDecryptor.decrypt("")), System.currentTimeMillis() - startTimeMs);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // 按事件类型确定分类
        int eventIndex = -1;
        // eventType must be non-null because hashCode is called on it. Each case constant is
        // checked against the hash, and equals confirms the match, so a hash collision alone never
        // sets an index.
        switch (eventType.hashCode()) {
            case -1695837674:
                if (eventType.equals(VideoInfo.decodeXor(StringDecryptor.decrypt("")))) {
                    eventIndex = 0;
                }
                break;
            case -1364000502:
                if (eventType.equals(VideoInfo.decodeXor(StringDecryptor.decrypt("")))) {
                    eventIndex = 3;
                }
                break;
            case -764631662:
                if (eventType.equals(VideoInfo.decodeXor(StringDecryptor.decrypt("")))) {
                    eventIndex = 4;
                }
                break;
            case -712491894:
                if (eventType.equals(VideoInfo.decodeXor(StringDecryptor.decrypt("")))) {
                    eventIndex = 2;
                }
                break;
            case 1844104722:
                if (eventType.equals(VideoInfo.decodeXor(StringDecryptor.decrypt("")))) {
                    eventIndex = 1;
                }
                break;
            case 1912999166:
                if (eventType.equals(DeviceInfoUtils.decodeString(StringDecryptor.decrypt("")))) {
                    eventIndex = 5;
                }
                break;
            default:
                break;
        }
        // Each index picks its own category. An unmatched event type keeps index -1 and gets an
        // empty category, but the event is still sent.
        String category;
        switch (eventIndex) {
            case 0:
                category = VideoInfo.decodeXor(StringDecryptor.decrypt(""));
                break;
            case 1:
                category = VideoInfo.decodeXor(StringDecryptor.decrypt(""));
                break;
            case 2:
                category = VideoInfo.decodeXor(StringDecryptor.decrypt(""));
                break;
            case 3:
                category = VideoInfo.decodeXor(StringDecryptor.decrypt(""));
                break;
            case 4:
                category = DeviceInfoUtils.decodeString(StringDecryptor.decrypt(""));
                break;
            case 5:
                category = DeviceInfoUtils.decodeString(StringDecryptor.decrypt(""));
                break;
            default:
                category = "";
                break;
        }
        reportEvent(context, requestInfo, eventType, category, data);
    }

    /**
     * 上报事件 - Map数据
     */
    public static void reportMapWithType(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            String category,
            Map<String, Object> mapData) {
        JSONObject jsonObject = new JSONObject();
        JSONObject rdStat = new JSONObject();
        try {
            // 合并extra
            if (mapData != null) {
                for (Map.Entry<String, Object> entry : mapData.entrySet()) {
                    rdStat.put(entry.getKey(), entry.getValue());
                }
            }

            // The map entries become one JSON string under a single key, and reportEvent then adds
            // the base fields beside it.
            jsonObject.put(ConfigKeysI.decodeKey(StringDecryptor.decrypt("")), rdStat.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportEvent(context, requestInfo, eventType, category, jsonObject);
    }

    /**
     * 上报事件 - 可选JSON数据
     */
    public static void reportOptionalJsonEvent(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            String category,
            JSONObject jsonData) {
        // When jsonData is null the payload stays empty, yet it is non-null, so reportEvent still
        // adds the code id and source type.
        JSONObject data = new JSONObject();
        if (jsonData != null) {
            try {
                data.put(ConfigStore.xorString(StringDecryptor.decrypt("")), jsonData.toString());
            } catch (Exception e) {
                // ignore
            }
        }
        reportEvent(context, requestInfo, eventType, category, data);
    }

    /**
     * 以默认分类上报仅含基础字段的事件
     */
    public static void reportDefaultEvent(
            Context context,
            AdRequestInfo requestInfo,
            String eventType) {
        // The only difference from reportSimpleEvent is that the category is fixed here instead of
        // being passed in.
        reportCreateButtonEvent(context, requestInfo, eventType, ConfigStore.xorString(StringDecryptor.decrypt("")));
    }

    /**
     * 上报事件 - Map数据
     */
    public static void reportNetworkMapEvent(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            String category,
            Map<String, Object> mapData) {
        JSONObject jsonObject = new JSONObject();
        JSONObject rdStat = new JSONObject();
        try {
            // 合并extra
            if (mapData != null) {
                for (Map.Entry<String, Object> entry : mapData.entrySet()) {
                    rdStat.put(entry.getKey(), entry.getValue());
                }
            }

            // Same flattening as reportMapWithType, differing only in the key expression used for
            // the string field.
            jsonObject.put(AdUtils.decodeAdKey(StringDecryptor.decrypt("")), rdStat.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportEvent(context, requestInfo, eventType, category, jsonObject);
    }

    /**
     * 上报事件 - JSON数据带默认空对象
     * 如果jsonData为null，则使用空JSONObject
     */
    @JProtect
    @Keep
    public static void reportJsonWithDefault(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            String category,
            JSONObject jsonData) {
        // An empty object replaces null, so reportEvent takes its enrich branch instead of logging
        // the no-payload case.
        reportEvent(context, requestInfo, eventType, category, jsonData != null ? jsonData : new JSONObject());
    }

    public static void reportSimpleEvent(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            String category) {
        // Thin public entry to the base-fields-only path, keeping the caller's category.
        reportCreateButtonEvent(context, requestInfo, eventType, category);
    }

    /**
     * 上报广告事件 - Map数据
     */
    @JProtect
    @Keep
    public static void reportMapAdEvent(
            AdRequestInfo requestInfo,
            String eventType,
            Map<String, Object> dataMap) {
        Context context = AppContext.getContext();
        JSONObject jsonObject = new JSONObject();
        // A null or empty map skips the payload entirely and sends a base-fields-only event with
        // the same category.
        if (dataMap != null && dataMap.size() > 0) {
            try {
                JSONObject rdStatExt = new JSONObject();
                // Device JSON is added first, so a map entry with the same key replaces it.
                rdStatExt.put(ConfigStore.xorString(StringDecryptor.decrypt("")), DeviceInfo.getDeviceJson(context).toString());
                // remove changes the caller's map, so that entry is gone after the call. A count
                // is kept only when it is a Long: an Integer 5 or a missing entry stores 0.
                Object count = dataMap.remove(ConfigStore.xorString(StringDecryptor.decrypt("")));
                for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
                    rdStatExt.put(entry.getKey(), entry.getValue());
                }
                if (count instanceof Long) {
                    jsonObject.put(ConfigStore.xorString(StringDecryptor.decrypt("")), count);
                } else {
                    jsonObject.put(ConfigStore.xorString(StringDecryptor.decrypt("")), 0);
                }
                jsonObject.put(ConfigStore.xorString(StringDecryptor.decrypt("")), rdStatExt.toString());
            } catch (Exception e) {
                // ignore
            }
            // Both branches use the same category expression, so only the payload differs between
            // them.
            reportEvent(context, requestInfo, eventType, ConfigStore.xorString(StringDecryptor.decrypt("")), jsonObject);
        } else {
            reportCreateButtonEvent(context, requestInfo, eventType, ConfigStore.xorString(StringDecryptor.decrypt("")));
        }
    }

    /**
     * 上报事件 - Map数据
     */
    public static void reportMapWithGroup(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            String category,
            Map<String, Object> dataMap) {
        JSONObject data = new JSONObject();
        try {
            JSONObject rdStatExt = new JSONObject();
            if (dataMap != null) {
                for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
                    rdStatExt.put(entry.getKey(), entry.getValue());
                }
            }

            // Map entries are flattened into a string. Any exception is swallowed, and the event
            // is sent with whatever was written.
            data.put(HostStateManager.unscramble(StringDecryptor.decrypt("")), rdStatExt.toString());
        } catch (Exception e) {
            // ignore
        }
        reportEvent(context, requestInfo, eventType, category, data);
    }

    /**
     * 上报事件 - Map数据
     */
    public static void reportMapWithNamespace(
            Context context,
            AdRequestInfo requestInfo,
            String eventType,
            String category,
            Map<String, Object> mapData) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject rdStat = new JSONObject();
            if (mapData != null) {
                for (Map.Entry<String, Object> entry : mapData.entrySet()) {
                    rdStat.put(entry.getKey(), entry.getValue());
                }
            }

            // Same flattening again under another key expression. Only JSONException is caught
            // here and its stack trace is printed.
            jsonObject.put(XorCodec.xorTransform(StringDecryptor.decrypt("")), rdStat.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportEvent(context, requestInfo, eventType, category, jsonObject);
    }

}
