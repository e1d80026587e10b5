/*
 * Starts video preloads and reports their outcome as ad events. preloadVideo sets 6000 ms network
 * timeouts, reads an AdRequestInfo and an AdSlot from the video's extras, and sends a progress
 * event only when both are present. It then wraps the caller's callback so that success, cache hit
 * and error each notify the caller first and then report elapsed time, a cache hit or a failure.
 * The URL is checked with isValidUrl before any load starts, and loading is skipped when the cache
 * status is 1. Every report method first asks isPreloadSupported, then tags its payload with the
 * slot's duration range and the info's cache status.
 */
package com.bytedance.sdk.openadsdk.core.video.preload;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.cache.proxy.manager.VideoCacheManager;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;
import com.bykv.vk.openvk.component.video.api.loader.VideoLoader;
import com.bykv.vk.openvk.component.video.impl.player.cache.CacheVideoLoader;
import com.bytedance.sdk.component.network.http.UrlParser;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.cache2.event.model.DetailedEvent;
import com.bytedance.sdk.openadsdk.cache2.event.model.AdEventRequest;
import com.bytedance.sdk.openadsdk.cache2.event.model.LabeledDuration;
import com.bytedance.sdk.openadsdk.cache2.event.model.LongMetrics;
import com.bytedance.sdk.openadsdk.cache2.event.model.NamedDuration;
import com.bytedance.sdk.openadsdk.c.videoevent.VideoEventReporter;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;

import app.log2.Logger2;
import app.strings.StringDecryptor;

import org.json.JSONObject;

/**
 * 视频预加载工具类
 * 负责视频的预加载及相关事件上报
 * 
 * @apiNote 视频预加载流程：
 *          1. 校验预加载条件
 *          2. 设置超时参数
 *          3. 校验视频URL
 *          4. 根据系统版本选择加载方式：
 *          - Android 6.0及以上：使用视频加载器
 *          - Android 6.0以下：使用视频缓存管理器
 *          5. 视频加载状态上报
 */
public class VideoPreloader {
    
    /** 视频加载器实例，用于执行实际的预加载操作 */
    public static final VideoLoader loader = new CacheVideoLoader();

    /**
     * 上报视频缓存命中事件
     *
     * @param videoInfo 视频信息
     * @param requestInfo 广告请求信息
     * @param adSlot 广告位配置
     */
    public static void reportStart(VideoInfo2 videoInfo, AdRequestInfo requestInfo, AdSlot adSlot) {
        // Public entry for the cache-hit path; it goes through reportLoad, which sends a load
        // event carrying the URL and the configured preload size.
        reportLoad(videoInfo, requestInfo, adSlot);
    }

    /**
     * 上报视频预加载开始事件
     *
     * @param videoInfo 视频信息
     * @param requestInfo 广告请求信息
     * @param adSlot 广告位配置
     */
    private static void reportProgress(VideoInfo2 videoInfo, AdRequestInfo requestInfo, AdSlot adSlot) {
        // Android 6.0以下且类型为0时不上报
        if (!isPreloadSupported(videoInfo)) {
            // Returns only on API levels below 23 when the cache status is 0; see
            // isPreloadSupported.
            return;
        }

        // A full preload reports the whole file size, otherwise the configured preload size; e.g.
        // a full preload with fullSize 5000000 and preloadSize 1048576 reports 5000000.
        long preloadCurrentProgress = videoInfo.isFullPreload() ? videoInfo.getFullSize() : videoInfo.getPreloadSize();
        // The slot's duration type is mapped to a range name that tags the event; adSlot has to be
        // non-null here, which every caller checks before calling.
        String slotType = DeviceInfoUtils.getRangeName(adSlot.getDurationSlotType());
        // Extra parameters built from the request info and the info's cache status; the null and
        // -1 arguments are passed the same way in every report method of this class.
        JSONObject extraJson = VideoEventReporter.buildReportParams(requestInfo, null, -1,
                videoInfo.getCacheStatus());
        // 使用新的参数对象
        LabeledDuration params = new LabeledDuration(
                videoInfo.getVideoUrl(),
                preloadCurrentProgress
        );
        // Sent through reportVideoRender, wrapping the application context, request, slot tag,
        // extras and the URL/progress pair.
        VideoEventReporter.reportVideoRender(
                new AdEventRequest<LabeledDuration>(AppContext.getContext(), requestInfo, slotType,
                        extraJson, params)
        );
    }

    /**
     * 上报视频缓存命中事件
     *
     * @param videoInfo 视频信息
     * @param requestInfo 广告请求信息
     * @param adSlot 广告位配置
     */
    private static void reportLoad(VideoInfo2 videoInfo, AdRequestInfo requestInfo, AdSlot adSlot) {
        // Android 6.0以下且类型为0时不上报
        if (!isPreloadSupported(videoInfo)) {
            return;
        }

        final String slotType = DeviceInfoUtils.getRangeName(adSlot.getDurationSlotType());
        final JSONObject extraJson = VideoEventReporter.buildReportParams(requestInfo, null, -1,
                videoInfo.getCacheStatus());
        // Unlike reportProgress, this always uses the configured preload size, even for a full
        // preload.
        final NamedDuration params = new NamedDuration(
                videoInfo.getVideoUrl(),
                videoInfo.getPreloadSize()
        );
        VideoEventReporter.reportVideoLoad(
                new AdEventRequest<NamedDuration>(AppContext.getContext(), requestInfo, slotType,
                        extraJson, params)
        );
    }

    /**
     * 上报视频加载耗时
     *
     * @param videoInfo 视频信息
     * @param requestInfo 广告请求信息
     * @param adSlot 广告位配置
     * @param timeDiff 加载耗时
     */
    public static void reportDuration(VideoInfo2 videoInfo, AdRequestInfo requestInfo,
            AdSlot adSlot, long timeDiff) {
        // Called from the wrapped onSuccess with the time since preloadVideo recorded startTime.
        reportCompletion(videoInfo, requestInfo, adSlot, timeDiff);
    }

    /**
     * 上报视频加载错误
     *
     * @param videoInfo 视频信息
     * @param requestInfo 广告请求信息
     * @param adSlot 广告位配置
     * @param elapsedTime 预加载耗时
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    public static void reportError(VideoInfo2 videoInfo, AdRequestInfo requestInfo,
            AdSlot adSlot, long elapsedTime, int errorCode,
            String errorMsg) {
        // Called from the wrapped onError; the invalid-URL path in preloadVideo calls
        // reportFailure directly instead.
        reportFailure(videoInfo, requestInfo, adSlot, elapsedTime, errorCode, errorMsg);
    }

    /**
     * 预加载视频
     *
     * @param videoInfo 视频信息
     * @param preloadCallback 预加载回调
     *
     * @apiNote 预加载流程说明：
     *          1. 参数校验：
     *          - 检查预加载大小和类型
     *          - 验证AdRequestInfo和AdSlot是否存在
     *
     *          2. 超时设置：
     *          - 统一超时时间为6000ms
     *
     *          3. 状态监控：
     *          - 记录预加载开始时间
     *          - 处理预加载完成/缓存命中/失败回调
     *
     *          4. 预加载策略：
     *          - Android 6.0及以上：使用视频加载器
     *          - Android 6.0以下：使用视频缓存管理器
     */
    public static void preloadVideo(VideoInfo2 videoInfo,
            VideoLoader.PreloadCallback preloadCallback) {
        // 检查预加载条件
        if (videoInfo.getPreloadSize() <= 0 && !videoInfo.isFullPreload() || videoInfo.getCacheStatus() == -2) {
            // && binds tighter than ||, so this returns when no preload size is set and full
            // preload is off, or whenever the cache status is -2; e.g. size 0 with full preload on
            // and status 0 continues. Neither the callback nor any report is called on this
            // return.
            return;
        }

        // 设置网络超时（统一使用6000ms）
        final int TIMEOUT_MS = 6000;
        // The timeouts are written onto the info before loading, so the loader that receives this
        // info sees them.
        videoInfo.setConnectTimeout(TIMEOUT_MS);
        videoInfo.setReadTimeout(TIMEOUT_MS);
        videoInfo.setWriteTimeout(TIMEOUT_MS);

        // 预加载上报准备
        boolean hasRequestInfo = videoInfo.getExtra(
                StringDecryptor.decrypt("")) != null
                && videoInfo.getExtra(
                        StringDecryptor.decrypt("")) instanceof AdRequestInfo;

        // Both extras must be present with the right types; if either is missing, requestInfo and
        // adSlot stay null, every later report in this call is skipped, and the caller's callback
        // still runs.
        boolean hasAdSlot = videoInfo.getExtra(
                StringDecryptor.decrypt("")) != null
                && videoInfo.getExtra(
                        StringDecryptor.decrypt("")) instanceof AdSlot;
        AdRequestInfo requestInfo = null;
        AdSlot adSlot = null;

        // The progress event is sent before the URL check, so an invalid URL still produces a
        // progress event followed by a failure event.
        if (hasRequestInfo && hasAdSlot) {
            requestInfo = (AdRequestInfo) videoInfo.getExtra(
                    StringDecryptor.decrypt(""));
            adSlot = (AdSlot) videoInfo.getExtra(
                    StringDecryptor.decrypt(""));

            // 上报预加载开始
            reportProgress(videoInfo, requestInfo, adSlot);
        }

        // 记录开始时间
        final long startTime = SystemClock.elapsedRealtime();
        // Effectively final copies so the anonymous callback can capture them.
        final AdRequestInfo finalRequestInfo = requestInfo;
        final AdSlot finalAdSlot = adSlot;

        // 创建包装回调
        VideoLoader.PreloadCallback wrappedCallback = new VideoLoader.PreloadCallback() {
            @Override
            public void onSuccess(VideoInfo2 info, int cacheSize) {
                // The caller is notified first; a null caller callback does not stop the report
                // below.
                if (preloadCallback != null) {
                    preloadCallback.onSuccess(info, cacheSize);
                }

                // 上报成功
                if (finalRequestInfo != null && finalAdSlot != null) {
                    // Measured with elapsedRealtime, which keeps counting monotonically and is not
                    // moved by wall-clock changes.
                    long timeDiff = SystemClock.elapsedRealtime() - startTime;
                    reportDuration(videoInfo, finalRequestInfo, finalAdSlot, timeDiff);
                }

                // Logged with the video id whether or not a report was sent.
                Logger2.verbose(StringDecryptor
                                .decrypt(""),
                        StringDecryptor
                                .decrypt(""),
                        videoInfo.getId());
            }

            @Override
            public void onCacheHit(VideoInfo2 info, int cacheSize) {
                // A cache hit reaches the caller as onSuccess, so only the reported event tells it
                // apart from a finished download.
                if (preloadCallback != null) {
                    preloadCallback.onSuccess(info, cacheSize);
                }

                // 上报缓存命中
                if (finalRequestInfo != null && finalAdSlot != null) {
                    // No elapsed time is sent for a hit; reportStart sends the load event instead
                    // of the completion event.
                    reportStart(videoInfo, finalRequestInfo, finalAdSlot);
                }

                Logger2.verbose(StringDecryptor
                                .decrypt(""),
                        StringDecryptor
                                .decrypt(""),
                        videoInfo.getId());
            }

            @Override
            public void onError(VideoInfo2 info, int errorCode, String errorMsg) {
                if (preloadCallback != null) {
                    preloadCallback.onError(info, errorCode, errorMsg);
                }

                // 上报失败
                if (finalRequestInfo != null && finalAdSlot != null) {
                    // Time to failure, passed on with the loader's own error code and message.
                    long timeDiff = SystemClock.elapsedRealtime() - startTime;
                    reportError(videoInfo, finalRequestInfo, finalAdSlot, timeDiff, errorCode,
                            errorMsg);
                }

                Logger2.verbose(StringDecryptor
                                .decrypt(""),
                        StringDecryptor
                                .decrypt(""),
                        videoInfo.getId());
            }
        };

        // 检查URL有效性
        if (!isValidUrl(videoInfo.getVideoUrl())) {
            if (preloadCallback != null) {
                // The caller sees error code 404 with a message that ends in the rejected URL.
                preloadCallback.onError(videoInfo, 404,
                        StringDecryptor
                                .decrypt("")
                                + videoInfo.getVideoUrl());
            }

            // 上报失败
            if (requestInfo != null && adSlot != null) {
                // Reported with code -1 and a fixed message rather than the 404 the caller
                // receives; the elapsed time here is close to zero because no load was attempted.
                reportFailure(videoInfo, requestInfo, adSlot,
                        SystemClock.elapsedRealtime() - startTime,
                        -1,
                        StringDecryptor
                                .decrypt(""));
            }
            return;
        }

        // Status 1 skips loading entirely and calls neither callback. On API 23 and up the shared
        // loader runs with the wrapped callback; below that the cache manager receives only the
        // info, so the wrapped callback and its reports are not used on that path.
        if (videoInfo.getCacheStatus() != 1) {
            // 根据系统版本选择加载方式
            if (Build.VERSION.SDK_INT >= 23) {
                // Android 6.0及以上：使用视频加载器预加载
                loader.load(
                        AppContext.getContext(),
                        videoInfo,
                        wrappedCallback
                );
            } else {
                // Android 6.0以下：使用视频缓存管理器预加载
                VideoCacheManager.getInstance().preload(videoInfo);
            }
        }
    }

    /**
     * 上报预加载失败事件
     * 记录预加载失败的详细信息
     *
     * @param videoInfo 视频信息
     * @param requestInfo 广告请求信息
     * @param adSlot 广告位配置
     * @param elapsedTime 预加载耗时
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    private static void reportFailure(VideoInfo2 videoInfo, AdRequestInfo requestInfo,
            AdSlot adSlot, long elapsedTime, int errorCode, String errorMsg) {
        // Android 6.0以下且类型为0时不上报
        if (!isPreloadSupported(videoInfo)) {
            return;
        }

        final String slotType = DeviceInfoUtils.getRangeName(adSlot.getDurationSlotType());
        final JSONObject extraJson = VideoEventReporter.buildReportParams(requestInfo, null, -1,
                videoInfo.getCacheStatus());
        DetailedEvent params = new DetailedEvent();
        // 设置参数
        params.setName(videoInfo.getVideoUrl());
        // The event's start-time field holds the preload size and its end-time field the elapsed
        // time.
        params.setStartTime(videoInfo.getPreloadSize());
        params.setEndTime(elapsedTime);
        // The error code is stored in the level field.
        params.setLevel(errorCode);
        // A null or empty message is replaced by an empty string.
        params.setDetail(TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
        params.setSource("");

        // Sent as a video-start event.
        VideoEventReporter.reportVideoStart(
                new AdEventRequest<DetailedEvent>(AppContext.getContext(), requestInfo, slotType,
                        extraJson, params)
        );
    }

    /**
     * 上报预加载完成事件
     *
     * @param videoInfo 视频信息
     * @param requestInfo 广告请求信息
     * @param adSlot 广告位配置
     * @param elapsedTime 预加载耗时
     */
    private static void reportCompletion(VideoInfo2 videoInfo, AdRequestInfo requestInfo,
            AdSlot adSlot, long elapsedTime) {
        // Android 6.0以下且类型为0时不上报
        if (!isPreloadSupported(videoInfo)) {
            return;
        }
        final String slotType = DeviceInfoUtils.getRangeName(adSlot.getDurationSlotType());
        final JSONObject extraJson = VideoEventReporter.buildReportParams(requestInfo, null, -1,
                videoInfo.getCacheStatus());
        final LongMetrics params = new LongMetrics();
        // 设置参数
        params.setLabel(videoInfo.getVideoUrl());
        // As in reportFailure, the start-time field holds the preload size and the end-time field
        // the elapsed time.
        params.setStartTime(videoInfo.getPreloadSize());
        params.setEndTime(elapsedTime);
        if (videoInfo.getPlayState() == 1) {// 播放状态为1时记1，否则记0
            params.setDuration(1);
        } else {
            params.setDuration(0);
        }

        // Sent as a video-pause event.
        VideoEventReporter.reportVideoPause(
                new AdEventRequest<LongMetrics>(AppContext.getContext(), requestInfo, slotType,
                        extraJson, params)
        );
    }

    /**
     * 判断是否需要进行预加载上报
     * Android 6.0及以上，或类型不为0时需要上报
     *
     * @param videoInfo 视频信息对象
     * @return true表示需要上报，false表示不需要上报
     */
    private static boolean isPreloadSupported(VideoInfo2 videoInfo) {
        // E.g. on API 21 a cache status of 0 returns false and every report is skipped, while a
        // status of 1 or -2 returns true.
        return Build.VERSION.SDK_INT >= 23
                || videoInfo.getCacheStatus() != 0;
    }

    /**
     * 检查URL是否有效
     * 验证URL格式
     *
     * @param url 待检查的URL
     * @return true表示URL有效，false表示无效
     *
     * @apiNote URL合法性检查：
     *          - 非空检查：URL不能为空
     *          - 协议头替换后按标准格式解析
     */
    public static boolean isValidUrl(String url) {
        // 检查URL是否为空
        if (TextUtils.isEmpty(url)) {
            // Null and empty input both return false.
            return false;
        }

        // 处理协议头
        if (url.regionMatches(true, 0, StringDecryptor.decrypt(""), 0, 3)) {
            // A case-insensitive match on the first three characters swaps them for another
            // prefix; the four-character check runs only when the three-character one fails.
            url = StringDecryptor.decrypt("") + url.substring(3);
        } else if (url.regionMatches(true, 0, StringDecryptor.decrypt(""), 0, 4)) {
            url = StringDecryptor.decrypt("") + url.substring(4);
        }

        // 检查URL格式
        UrlParser.Matcher matcher = new UrlParser.Matcher();
        // True only when the parser reports MATCHED and also yields a non-null result.
        return (matcher.match(null, url) == UrlParser.Matcher.Result.MATCHED
                ? matcher.getResult()
                : null) != null;
    }
}
