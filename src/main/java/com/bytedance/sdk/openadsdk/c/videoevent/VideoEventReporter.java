/*
 * Reports ad video playback events, keeping one PlayerRecord per player in a synchronized weak
 * map. startVideoSession must run first: it creates the record with a random session id and a
 * cache type. Every method that takes a playback summary looks that record up and silently returns
 * when it is absent. Each report builds shared parameters through buildReportParams, wraps a
 * metrics object in an AdEventRequest, and passes through sendReportInternal, whose callback
 * serializes the request JSON into the outgoing event. reportVideoFinish,
 * reportVideoProgressWithListener and reportVideoContinue remove the record, so later reports for
 * that player are skipped until a new session starts.
 */
package com.bytedance.sdk.openadsdk.c.videoevent;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.log2.Logger2;
import app.strings.StringDecryptor;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;
import com.bykv.vk.openvk.component.video.api.player.VideoPlayer;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;
import com.bytedance.sdk.openadsdk.device.DeviceInfoUtils;
import com.bytedance.sdk.openadsdk.cache2.VideoProgressTracker;
import com.bytedance.sdk.openadsdk.c.timing.EventCallback;
import com.bytedance.sdk.openadsdk.cache2.event.model.AdEventRequest;
import com.bytedance.sdk.openadsdk.cache2.event.model.CountedTiming;
import com.bytedance.sdk.openadsdk.cache2.event.model.DetailedEvent;
import com.bytedance.sdk.openadsdk.cache2.event.model.DurationPair;
import com.bytedance.sdk.openadsdk.cache2.event.model.ExtendedStats;
import com.bytedance.sdk.openadsdk.cache2.event.model.IndexedMetrics;
import com.bytedance.sdk.openadsdk.cache2.event.model.LabeledDuration;
import com.bytedance.sdk.openadsdk.cache2.event.model.LongMetrics;
import com.bytedance.sdk.openadsdk.cache2.event.model.NamedDuration;
import com.bytedance.sdk.openadsdk.cache2.event.model.PlayerRecord;
import com.bytedance.sdk.openadsdk.cache2.event.model.TimedCount;
import com.bytedance.sdk.openadsdk.cache2.event.model.TimestampPair;
import com.bytedance.sdk.openadsdk.cache2.event.model.ViewStats;
import com.bytedance.sdk.openadsdk.cache2.event.model.WatchStats;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.report.EventSupplier;
import com.bytedance.sdk.openadsdk.report.data.NetResponse;
import com.bytedance.sdk.openadsdk.report.data.ReportParams;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VideoEventReporter - 视频事件上报器
 *
 * <p>负责广告视频播放过程中各类计时与统计数据的上报。
 *
 * <p>以播放器为键，使用 WeakHashMap 保存播放会话记录
 *
 */
public class VideoEventReporter {

    /**
     * Keys are held weakly, so a record can disappear once its player is garbage-collected even
     * without a remove call. The synchronized wrapper makes each single get, put or remove atomic,
     * but a get followed later by a remove is not one atomic step.
     */
    private static final Map<VideoPlayer, PlayerRecord> sessions
            = Collections.synchronizedMap(
            new WeakHashMap<VideoPlayer, PlayerRecord>());

    /**
     * 获取视频时长（毫秒）
     *
     * @param videoInfo 视频信息
     * @return 视频时长（毫秒）
     */
    public static long getDurationMs(VideoInfo2 videoInfo) {
        // Zero is returned for a null input or when the chosen stream info is missing.
        long result = 0;
        if (videoInfo == null) {
            return result;
        }
        // The secondary flag decides which stream's info supplies the duration.
        VideoInfo videoInfo2 = videoInfo.isSecondary() ? videoInfo.getSecondaryInfo() : videoInfo.getPrimaryInfo();
        if (videoInfo2 != null) {
            // The duration is multiplied by 1000 and truncated toward zero by longValue, so
            // 12.3456 becomes 12345.6 and is returned as 12345.
            return Double.valueOf(videoInfo2.getDuration() * 1000.0).longValue();
        }
        return result;
    }

    /**
     * 获取视频缓存文件路径
     *
     * @param videoInfo 视频信息
     * @return 缓存文件路径
     */
    public static String getVideoCachePath(VideoInfo2 videoInfo) {
        // The result is the absolute path of the video's file name inside its cache directory.
        return buildCachePath(videoInfo);
    }

    // ==================== 公开上报接口 ====================

    /**
     * 上报给定的事件请求
     *
     * @param request 广告事件请求
     */
    public static void reportVideoStart(AdEventRequest<DetailedEvent> request) {
        // Sends the caller's request with no extra data and no progress tracker; the request's own
        // payload is filled in later by the callback in sendReportInternal.
        sendReport(request, StringDecryptor.decrypt(""));
    }

    /**
     * 上报给定的事件请求
     *
     * @param request 广告事件请求
     */
    public static void reportVideoLoad(AdEventRequest<NamedDuration> request) {
        sendReport(request, StringDecryptor.decrypt(""));
    }

    /**
     * 上报带计数的播放计时数据；计数不大于 0 时只记录日志
     *
     * @param context   上下文
     * @param session   播放会话引用
     * @param playback  播放状态信息
     */
    public static void reportPlayProgress(Context context,
                                           VideoPlayer session,
                                           PlayerRecord.PlaybackSummary playback) {
        // Any null argument ends the call without reporting.
        if (context == null || session == null || playback == null) {
            return;
        }
        // A drop count of zero or less produces only a log entry and no event. This also applies
        // when reportVideoContinue calls this method first.
        if (playback.getDropCount() <= 0) {
            Logger2.info(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            return;
        }

        // Without a record from startVideoSession, or after one was removed, nothing is sent.
        PlayerRecord record = sessions.get(session);
        if (record == null) {
            return;
        }
        // The record supplies the video and the request info; a record missing either one is
        // skipped.
        VideoInfo2 video = record.getPlayer();
        AdRequestInfo info = record.getPlayerInfo();
        if (video == null || info == null) {
            return;
        }

        // The total time ends the metric interval; a total of zero or less gives no usable
        // interval, so the report is skipped.
        long currentTimestamp = playback.getTotalTime();
        if (currentTimestamp <= 0) {
            return;
        }

        // 构建计时数据
        IndexedMetrics metrics = new IndexedMetrics();
        // The interval runs from the buffered time to the total time, and the drop count becomes
        // the metric index.
        metrics.setStartTime(playback.getBufferedTime());
        metrics.setEndTime(currentTimestamp);
        metrics.setIndex(playback.getDropCount());

        // The type is the cache type fixed at session start: 1 when the video was already cached,
        // 2 otherwise.
        int reportType = record.getType();
        // Common parameters come from the record, not the summary: the session url, the cache type
        // and the video's preload size.
        JSONObject extraParams = buildReportParams(info, record.getUrl(), reportType, video.getPreloadSize());
        String tag = DeviceInfoUtils.getTypeJson(info);
        AdEventRequest<IndexedMetrics> fullRequest =
                new AdEventRequest<>(context, info, tag, extraParams, metrics);
        // The summary's isMuted value is copied into the request flag.
        fullRequest.setFlag(playback.isMuted());
        sendReport(fullRequest, StringDecryptor.decrypt(""));
    }

    /**
     * 构建上报参数
     *
     * @param info        广告信息
     * @param url         会话标识
     * @param reportType  上报类型（1=已缓存, 2=未缓存）
     * @param status      预加载大小
     * @return 上报参数 JSON
     */
    public static JSONObject buildReportParams(AdRequestInfo info,
                                               String url,
                                               int reportType,
                                               int status) {
        // Each field is added only when its source is present, so a null info, an empty url and a
        // non-positive type give an empty object rather than an exception.
        JSONObject data = new JSONObject();
        try {
            // TextUtils.isEmpty treats both null and the empty string as missing.
            if (!TextUtils.isEmpty(url)) {
                data.put(StringDecryptor.decrypt(""), url);
            }
            // The type is sent as a string, so cache type 2 becomes "2"; zero or negative types
            // are left out.
            if (reportType > 0) {
                data.put(StringDecryptor.decrypt(""), String.valueOf(reportType));
            }
            if (info != null) {
                VideoInfo video = info.getVideoInfo();
                // The video title, total size, url and the passed preload size are written
                // together, and only when the request carries video info.
                if (video != null) {
                    data.put(StringDecryptor.decrypt(""), video.getTitle());
                    data.put(StringDecryptor.decrypt(""), Long.valueOf(video.getTotalSize()));
                    data.put(StringDecryptor.decrypt(""), video.getUrl());
                    data.put(StringDecryptor.decrypt(""), status);
                }
            }
        } catch (JSONException e) {
            // 构建参数失败不影响主流程
        }
        // After a JSONException, the keys added before it stay, and this partial object is still
        // returned.
        return data;
    }

    /**
     * 上报给定的事件请求
     *
     * @param request 广告事件请求
     */
    public static void reportVideoPause(AdEventRequest<LongMetrics> request) {
        // The caller builds the pause metrics; they are sent unchanged with no extra data.
        sendReport(request, StringDecryptor.decrypt(""));
    }

    /**
     * 上报播放计时及暂停、拖动次数，附带播放时长和进度
     *
     * @param context   上下文
     * @param session   播放会话引用
     * @param playback  播放状态信息
     */
    public static void reportVideoComplete(Context context,
                                            VideoPlayer session,
                                            PlayerRecord.PlaybackSummary playback) {
        if (context == null || session == null || playback == null) {
            return;
        }

        PlayerRecord record = sessions.get(session);
        if (record == null) {
            return;
        }
        VideoInfo2 video = record.getPlayer();
        AdRequestInfo info = record.getPlayerInfo();
        if (video == null || info == null) {
            return;
        }

        // The played time goes into the separate progress JSON, not into the metrics object.
        long playDuration = playback.getPlayedTime();
        long currentTimestamp = playback.getTotalTime();
        // Unlike reportVideoSkip and reportVideoBuffer, a played time of zero does not stop this
        // report; only a total time of zero or less does.
        if (currentTimestamp <= 0) {
            return;
        }

        ExtendedStats metrics = new ExtendedStats();
        metrics.setStartTime(playback.getBufferedTime());
        metrics.setEndTime(currentTimestamp);
        // The pause count is stored through setBufferCount, as the metrics class names it.
        metrics.setBufferCount(playback.getPauseCount());
        metrics.setSeekCount(playback.getSeekCount());

        int reportType = record.getType();
        JSONObject extraParams = buildReportParams(info, record.getUrl(), reportType, video.getPreloadSize());
        String tag = DeviceInfoUtils.getTypeJson(info);
        AdEventRequest<ExtendedStats> fullRequest =
                new AdEventRequest<>(context, info, tag, extraParams, metrics);
        fullRequest.setFlag(playback.isMuted());

        // The send call sits inside the same try block, so if building the progress JSON throws,
        // the event is not sent at all.
        try {
            JSONObject progressData = new JSONObject();
            progressData.put(StringDecryptor.decrypt(""), playDuration);
            progressData.put(StringDecryptor.decrypt(""), playback.getProgressPercent());
            sendReportWithData(fullRequest, StringDecryptor.decrypt(""), progressData);
        } catch (JSONException e) {
            // 构建进度数据失败不影响主流程
            e.printStackTrace();
        }
    }

    /**
     * 上报播放统计数据，附带播放时长和进度，随后移除会话
     *
     * @param context   上下文
     * @param session   播放会话引用
     * @param playback  播放状态信息
     */
    public static void reportVideoFinish(Context context,
                                         VideoPlayer session,
                                         PlayerRecord.PlaybackSummary playback) {
        if (context == null || session == null || playback == null) {
            return;
        }

        PlayerRecord record = sessions.get(session);
        if (record == null) {
            return;
        }
        VideoInfo2 video = record.getPlayer();
        AdRequestInfo info = record.getPlayerInfo();
        if (video == null || info == null) {
            return;
        }

        // No time check is applied here, so the report goes out even when the total time is zero.
        long playDuration = playback.getPlayedTime();
        long currentTimestamp = playback.getTotalTime();

        WatchStats metrics = new WatchStats();
        metrics.setStartTime(playback.getBufferedTime());
        metrics.setEndTime(currentTimestamp);
        // The buffer and stall counts fill the buffer and seek slots of WatchStats.
        metrics.setBufferCount(playback.getBufferCount());
        metrics.setSeekCount(playback.getStallCount());

        int reportType = record.getType();
        JSONObject extraParams = buildReportParams(info, record.getUrl(), reportType, video.getPreloadSize());
        String tag = DeviceInfoUtils.getTypeJson(info);
        AdEventRequest<WatchStats> fullRequest =
                new AdEventRequest<>(context, info, tag, extraParams, metrics);
        fullRequest.setFlag(playback.isMuted());

        // Sending comes before the removal below, so the record is still present while the request
        // is built. The record is removed even when the progress JSON fails and nothing is sent.
        try {
            JSONObject progressData = new JSONObject();
            progressData.put(StringDecryptor.decrypt(""), playDuration);
            progressData.put(StringDecryptor.decrypt(""), playback.getProgressPercent());
            sendReportWithData(fullRequest, StringDecryptor.decrypt(""), progressData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 清理会话资源
        sessions.remove(session);
    }

    /**
     * 上报播放起止时间，附带播放时长和进度
     *
     * @param context   上下文
     * @param session   播放会话引用
     * @param playback  播放状态信息
     */
    public static void reportVideoSkip(Context context,
                                       VideoPlayer session,
                                       PlayerRecord.PlaybackSummary playback) {
        if (context == null || session == null || playback == null) {
            return;
        }

        PlayerRecord record = sessions.get(session);
        if (record == null) {
            return;
        }
        VideoInfo2 video = record.getPlayer();
        AdRequestInfo info = record.getPlayerInfo();
        if (video == null || info == null) {
            return;
        }

        long playDuration = playback.getPlayedTime();
        long currentTimestamp = playback.getTotalTime();
        // Both times must be positive here; a played time of 0 with a total of 4000 sends nothing.
        if (currentTimestamp <= 0 || playDuration <= 0) {
            return;
        }

        // Only the start and end times are sent, with no counts.
        TimestampPair metrics = new TimestampPair();
        metrics.setStartTime(playback.getBufferedTime());
        metrics.setEndTime(currentTimestamp);

        int reportType = record.getType();
        JSONObject extraParams = buildReportParams(info, record.getUrl(), reportType, video.getPreloadSize());
        String tag = DeviceInfoUtils.getTypeJson(info);
        AdEventRequest<TimestampPair> fullRequest =
                new AdEventRequest<>(context, info, tag, extraParams, metrics);
        fullRequest.setFlag(playback.isMuted());

        try {
            JSONObject progressData = new JSONObject();
            progressData.put(StringDecryptor.decrypt(""), playDuration);
            progressData.put(StringDecryptor.decrypt(""), playback.getProgressPercent());
            sendReportWithData(fullRequest, StringDecryptor.decrypt(""), progressData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报给定的事件请求
     *
     * @param request 广告事件请求
     */
    public static void reportVideoRender(AdEventRequest<LabeledDuration> request) {
        sendReport(request, StringDecryptor.decrypt(""));
    }

    /**
     * 开始视频播放会话
     *
     * <p>创建播放会话记录并上报会话开始
     *
     * @param context 上下文
     * @param request 广告请求信息
     * @param session 播放器引用
     * @param video   视频信息
     */
    public static void startVideoSession(Context context,
                                                   AdRequestInfo request,
                                                   VideoPlayer session,
                                                   VideoInfo2 video) {
        // A null request, player or video skips both the record and the report.
        if (request == null || session == null || video == null) {
            return;
        }

        // A new random id is made on each call and passed as the url parameter of this start
        // report.
        String sessionId = UUID.randomUUID().toString();
        // Cache state is checked through the cache directory chosen by the request's duration,
        // then mapped to type 1 (cached) or 2 (not cached).
        boolean isCached = CacheDirFactory.getICacheDir(request.getDuration()).isCached(video);
        int cacheType = isCached ? 1 : 2; // 1=已缓存, 2=未缓存
        // The record keeps the elapsed-realtime start that reportVideoCacheState subtracts from to
        // get the session age.
        PlayerRecord record = new PlayerRecord(SystemClock.elapsedRealtime(), sessionId, cacheType, video, request);
        // Calling again for the same player replaces the earlier record, along with its start time
        // and id.
        sessions.put(session, record);

        JSONObject extraParams = buildReportParams(request, sessionId, cacheType, video.getPreloadSize());
        String tag = DeviceInfoUtils.getTypeJson(request);
        // No metrics object is attached, so the callback adds no payload fields for this event.
        AdEventRequest<DetailedEvent> reportRequest =
                new AdEventRequest<>(context, request, tag, extraParams, null);
        // The flag is true only when the preload size is exactly -1.
        reportRequest.setFlag(video.getPreloadSize() == -1);
        sendReport(reportRequest, StringDecryptor.decrypt(""));
    }

    /**
     * 上报视频缓存状态
     *
     * <p>携带是否完成、已缓存大小和会话耗时；未设置标记时另行提交视频信息
     *
     * @param context       上下文
     * @param session       播放器引用
     * @param playback       播放状态信息
     * @param progressTracker 进度追踪器
     */
    public static void reportVideoCacheState(Context context,
                                              VideoPlayer session,
                                              PlayerRecord.PlaybackSummary playback,
                                              VideoProgressTracker progressTracker) {
        if (context == null || session == null || playback == null) {
            return;
        }

        PlayerRecord record = sessions.get(session);
        if (record == null) {
            return;
        }
        VideoInfo2 video = record.getPlayer();
        AdRequestInfo info = record.getPlayerInfo();
        if (video == null || info == null) {
            return;
        }

        // Video info is uploaded separately, and only when the isMuted value is false, before the
        // cache report is built.
        if (!playback.isMuted()) {
            uploadVideoInfo(info, video, playback);
        }

        TimedCount metrics = new TimedCount();
        // The count is 1 for a completed playback and 0 otherwise.
        metrics.setCount(playback.isCompleted() ? 1 : 0);
        // The end-time slot holds the cached length that the cache directory reports for this
        // video, not a timestamp.
        metrics.setEndTime(CacheDirFactory.getICacheDir(info.getDuration()).getCachedLength(video));
        // The start-time slot holds the session age: with a record started at 10000 ms of elapsed
        // realtime and the clock now at 12500 ms, 2500 is sent.
        metrics.setStartTime(SystemClock.elapsedRealtime() - record.getTimestamp());

        int reportType = record.getType();
        JSONObject extraParams = buildReportParams(info, record.getUrl(), reportType, video.getPreloadSize());
        String tag = DeviceInfoUtils.getTypeJson(info);
        AdEventRequest<TimedCount> reportRequest =
                new AdEventRequest<>(context, info, tag, extraParams, metrics);
        reportRequest.setFlag(playback.isMuted());
        // The tracker is passed on, but the callback writes its data only for three specific event
        // names.
        sendReportWithListener(reportRequest, StringDecryptor.decrypt(""), progressTracker);
    }

    /**
     * 上报播放统计数据（带进度追踪），随后移除会话
     *
     * @param context          上下文
     * @param session          播放器引用
     * @param playback          播放状态信息
     * @param progressTracker  进度追踪器
     */
    public static void reportVideoProgressWithListener(Context context,
                                                        VideoPlayer session,
                                                        PlayerRecord.PlaybackSummary playback,
                                                        VideoProgressTracker progressTracker) {
        if (context == null || session == null || playback == null) {
            return;
        }

        PlayerRecord record = sessions.get(session);
        if (record == null) {
            return;
        }
        VideoInfo2 video = record.getPlayer();
        AdRequestInfo info = record.getPlayerInfo();
        if (video == null || info == null) {
            return;
        }

        long playDuration = playback.getPlayedTime();
        long currentTimestamp = playback.getTotalTime();
        if (currentTimestamp <= 0) {
            return;
        }

        ViewStats metrics = new ViewStats();
        metrics.setStartTime(playback.getBufferedTime());
        metrics.setEndTime(currentTimestamp);
        // The skip and retry counts go into the buffer and seek slots of ViewStats.
        metrics.setBufferCount(playback.getSkipCount());
        metrics.setSeekCount(playback.getRetryCount());

        int reportType = record.getType();
        JSONObject extraParams = buildReportParams(info, record.getUrl(), reportType, video.getPreloadSize());
        String tag = DeviceInfoUtils.getTypeJson(info);
        AdEventRequest<ViewStats> reportRequest =
                new AdEventRequest<>(context, info, tag, extraParams, metrics);
        reportRequest.setFlag(playback.isMuted());

        try {
            JSONObject progressData = new JSONObject();
            progressData.put(StringDecryptor.decrypt(""), playDuration);
            progressData.put(StringDecryptor.decrypt(""), playback.getProgressPercent());
            // Unlike reportVideoFinish, this call passes the tracker, so its fields may be added
            // to the event.
            sendReportInternal(reportRequest, StringDecryptor.decrypt(""), progressData, progressTracker);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 清理会话资源
        sessions.remove(session);
    }

    /**
     * 先上报带计数的播放计时数据，再上报计时与计数（带进度追踪），随后移除会话
     *
     * @param context          上下文
     * @param session          播放器引用
     * @param playback          播放状态信息
     * @param progressTracker   进度追踪器
     */
    public static void reportVideoContinue(Context context,
                                            VideoPlayer session,
                                            PlayerRecord.PlaybackSummary playback,
                                            VideoProgressTracker progressTracker) {
        if (context == null || session == null || playback == null) {
            return;
        }

        // The drop-count report goes first and never removes the record, so the lookup below still
        // finds it. If that report is skipped, this one still goes ahead.
        reportPlayProgress(context, session, playback);

        PlayerRecord record = sessions.get(session);
        if (record == null) {
            return;
        }
        VideoInfo2 video = record.getPlayer();
        AdRequestInfo info = record.getPlayerInfo();
        if (video == null || info == null) {
            return;
        }

        long playDuration = playback.getPlayedTime();
        long currentTimestamp = playback.getTotalTime();
        if (currentTimestamp <= 0) {
            return;
        }

        CountedTiming metrics = new CountedTiming();
        metrics.setStartTime(playback.getBufferedTime());
        metrics.setEndTime(currentTimestamp);
        // Only the retry count is sent as the count.
        metrics.setCount(playback.getRetryCount());

        int reportType = record.getType();
        JSONObject extraParams = buildReportParams(info, record.getUrl(), reportType, video.getPreloadSize());
        String tag = DeviceInfoUtils.getTypeJson(info);
        AdEventRequest<CountedTiming> reportRequest =
                new AdEventRequest<>(context, info, tag, extraParams, metrics);
        reportRequest.setFlag(playback.isMuted());

        try {
            JSONObject progressData = new JSONObject();
            progressData.put(StringDecryptor.decrypt(""), playDuration);
            progressData.put(StringDecryptor.decrypt(""), playback.getProgressPercent());
            sendReportInternal(reportRequest, StringDecryptor.decrypt(""), progressData, progressTracker);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 清理会话资源
        sessions.remove(session);
    }

    // ==================== 内部实现方法 ====================

    private static String buildCachePath(VideoInfo2 video) {
        // Joins the video's cache directory and file name, so the video must be non-null.
        return new File(video.getCacheDir(), video.getFileName()).getAbsolutePath();
    }

    /**
     * 上报播放起止时间，附带播放时长和进度
     *
     * @param context   上下文
     * @param session   播放会话引用
     * @param playback  播放状态信息
     */
    public static void reportVideoBuffer(Context context,
                                         VideoPlayer session,
                                         PlayerRecord.PlaybackSummary playback) {
        if (context == null || session == null || playback == null) {
            return;
        }

        PlayerRecord record = sessions.get(session);
        if (record == null) {
            return;
        }
        VideoInfo2 video = record.getPlayer();
        AdRequestInfo info = record.getPlayerInfo();
        if (video == null || info == null) {
            return;
        }

        long playDuration = playback.getPlayedTime();
        long currentTimestamp = playback.getTotalTime();
        // As in reportVideoSkip, a played or total time of zero or less stops the report.
        if (currentTimestamp <= 0 || playDuration <= 0) {
            return;
        }

        // 构建计时数据
        DurationPair metrics = new DurationPair();
        metrics.setStartTime(playback.getBufferedTime());
        metrics.setEndTime(currentTimestamp);

        int reportType = record.getType();
        JSONObject extraParams = buildReportParams(info, record.getUrl(), reportType, video.getPreloadSize());
        String tag = DeviceInfoUtils.getTypeJson(info);
        AdEventRequest<DurationPair> fullRequest =
                new AdEventRequest<>(context, info, tag, extraParams, metrics);
        fullRequest.setFlag(playback.isMuted());

        try {
            JSONObject progressData = new JSONObject();
            progressData.put(StringDecryptor.decrypt(""), playDuration);
            progressData.put(StringDecryptor.decrypt(""), playback.getProgressPercent());
            sendReportWithData(fullRequest, StringDecryptor.decrypt(""), progressData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送事件上报
     *
     * @param request   事件上报请求
     * @param eventName 事件名称
     */
    private static void sendReport(AdEventRequest<?> request, String eventName) {
        // Sends with no extra data and no tracker.
        sendReportInternal(request, eventName, null, null);
    }

    /**
     * 使用自定义数据发送事件上报
     *
     * @param request   事件上报请求
     * @param eventName 事件名称
     * @param data      额外数据
     */
    private static void sendReportWithData(AdEventRequest<?> request, String eventName, JSONObject data) {
        // Sends caller-built data as the event payload, without a tracker.
        sendReportInternal(request, eventName, data, null);
    }

    private static void sendReportWithListener(AdEventRequest<?> request, String eventName,
                                                VideoProgressTracker progressTracker) {
        // Sends an empty payload together with a tracker.
        sendReportInternal(request, eventName, null, progressTracker);
    }

    private static void sendReportInternal(AdEventRequest<?> request, String eventName, JSONObject data,
                                           VideoProgressTracker progressTracker) {
        // A null request is ignored.
        if (request == null) {
            return;
        }

        // When a caller passes no data, a new empty object is used, so the reporter never receives
        // a null payload.
        JSONObject payload = data != null ? data : new JSONObject();
        // The event name is changed only for a valid request whose tag matches one of three
        // specific values; any other tag keeps the name as given.
        if (request.isValid() && !TextUtils.isEmpty(request.getTag())) {
            String tag = request.getTag();
            if (tag.equals(StringDecryptor.decrypt(""))
                    || tag.equals(StringDecryptor.decrypt(""))
                    || tag.equals(StringDecryptor.decrypt(""))) {
                // 使用 StringBuilder 格式化事件名称
                eventName = new StringBuilder().append("").append(eventName).toString();
            }
        }
        // An effectively final copy is needed because the anonymous callback below cannot read the
        // reassigned parameter.
        String finalEventName = eventName;
        com.bytedance.sdk.openadsdk.cache2.EventReporter.reportFullAdEvent(
                request.getAdInfo(),
                request.getTag(),
                finalEventName,
                payload,
                progressTracker,
                new EventCallback() {
                    @Override
                    public void fillJson(JSONObject json) throws JSONException {
                        // The callback fills the JSON returned by request.getJson(): payload
                        // metrics first, then tracker data. It then stores the whole object as a
                        // string under one key of the outer JSON.
                        JSONObject childJson = request.getJson();
                        // A request with no payload, such as the one from startVideoSession, adds
                        // no metric fields here.
                        if (request.getPayload() != null) {
                            request.getPayload().fillJson(childJson);
                        }
                        // 仅对部分事件填充进度追踪数据
                        if (StringDecryptor.decrypt("").equals(finalEventName)
                                || StringDecryptor.decrypt("").equals(finalEventName)
                                || StringDecryptor.decrypt("").equals(finalEventName)) {
                            // Tracker data is added only for the three listed event names, and
                            // only when a tracker was supplied.
                            if (progressTracker != null) {
                                progressTracker.fillJson(childJson);
                            }
                        }
                        // The child is stored as its string form, so it appears as escaped text
                        // rather than as a nested object.
                        json.put(StringDecryptor.decrypt(""), childJson.toString());
                    }
                });
    }

    /**
     * 提交视频信息日志
     *
     * <p>包括时长、总时间、缓存类型、播放模式、缓存路径、预加载大小
     *
     * @param request 广告请求信息
     * @param video   视频信息
     * @param playback 播放状态信息
     */
    private static void uploadVideoInfo(AdRequestInfo request, VideoInfo2 video,
                                        PlayerRecord.PlaybackSummary playback) {
        // The work is queued with the reporter, so the values below are read when supply runs, not
        // when this method is called. A later change to the playback summary can therefore show up
        // in the upload.
        EventReporter.getInstance().submit(new EventSupplier() {
            @Override
            public NetResponse supply() throws Exception {
                JSONObject extra = new JSONObject();
                // The duration comes from getDurationMs, so missing stream info gives 0.
                long duration = VideoEventReporter.getDurationMs(video);
                extra.put(StringDecryptor.decrypt(""), duration);
                extra.put(StringDecryptor.decrypt(""), playback.getTotalTime());
                extra.put(StringDecryptor.decrypt(""), CacheDirFactory.getCacheType());
                extra.put(StringDecryptor.decrypt(""), video.getPlayMode());
                extra.put(StringDecryptor.decrypt(""), VideoEventReporter.getVideoCachePath(video));
                extra.put(StringDecryptor.decrypt(""), video.getPreloadSize());

                // The code id is parsed to an int for the event type, and the JSON string of extra
                // fields is passed through setDeviceId.
                return ReportParams.create().setAppId(StringDecryptor.decrypt(""))
                        .setEventType(DeviceInfoUtils.parseIntField(request.getCodeId()))
                        .setDeviceId(extra.toString());
            }
        });
    }
}
