/*
 * Records when playback first reached each of five milestones (start, 25%, 50%, 75%, complete) and
 * writes them into a JSONObject. trackProgress maps a progress fraction to the setters. Each
 * setter stores only the first time above zero, and fillJson writes a milestone only when all
 * earlier ones are set.
 */
package com.bytedance.sdk.openadsdk.cache2;

import app.strings.StringDecryptor;

import org.json.JSONObject;

/**
 * 视频播放进度追踪器。
 *
 * <p>用于记录视频在不同进度节点的触达时间并序列化为 JSON。</p>
 */
public class VideoProgressTracker {

    /**
     * Zero or less means not yet reached, so a time of 0 can later be overwritten.
     */
    private long start;
    private long firstQuartile;
    private long midpoint;
    private long thirdQuartile;
    private long complete;

    /**
     * 将当前已记录的进度节点转换为 JSON。
     *
     * @return 包含各进度节点的 JSON 对象
     */
    public JSONObject toJson() {
        return fillJson(null);
    }

    /**
     * 将进度节点追加到现有 JSON 中。
     *
     * @param json 待填充的 JSON 对象（为空时创建新对象）
     * @return 填充后的 JSON 对象
     */
    public JSONObject fillJson(JSONObject json) {
        try {
            if (json == null) {
                json = new JSONObject();
            }
            // The nesting writes a milestone only after every earlier one: if setMidpoint was
            // called directly without setStart, nothing is written. A JSONException is swallowed
            // and the partly filled object is returned.
            if (start > 0) {
                json.put(StringDecryptor.decrypt(""), start);
                if (firstQuartile > 0) {
                    json.put(StringDecryptor.decrypt(""), firstQuartile);
                    if (midpoint > 0) {
                        json.put(StringDecryptor.decrypt(""), midpoint);
                        if (thirdQuartile > 0) {
                            json.put(StringDecryptor.decrypt(""), thirdQuartile);
                            if (complete > 0) {
                                json.put(StringDecryptor.decrypt(""), complete);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * 记录视频开始播放的时间点。
     *
     * @param time 起始时间戳（毫秒）
     */
    public void setStart(long time) {
        // The first positive time wins; later calls with a new time leave it unchanged.
        if (start <= 0) {
            start = time;
        }
    }

    /**
     * 根据当前播放进度更新所有达到的节点。
     *
     * @param time    记录该进度时的时间戳（毫秒）
     * @param percent 播放进度（0.0 ~ 1.0）
     */
    public void trackProgress(long time, float percent) {
        // Each threshold also sets all earlier ones, so skipped milestones share one time: (1000,
        // 0.6) sets start, 25% and 50% to 1000, then (2000, 0.8) adds only 75% at 2000. A negative
        // percent changes nothing.
        if (percent >= 0) {
            setStart(time);
        }
        if (percent >= 0.25) {
            setStart(time);
            setFirstQuartile(time);
        }
        if (percent >= 0.5) {
            setStart(time);
            setFirstQuartile(time);
            setMidpoint(time);
        }
        if (percent >= 0.75) {
            setStart(time);
            setFirstQuartile(time);
            setMidpoint(time);
            setThirdQuartile(time);
        }
        if (percent >= 1) {
            setStart(time);
            setFirstQuartile(time);
            setMidpoint(time);
            setThirdQuartile(time);
            setComplete(time);
        }
    }

    /**
     * 记录第一四分位节点时间。
     *
     * @param time 触达 25% 进度的时间戳
     */
    public void setFirstQuartile(long time) {
        if (firstQuartile <= 0) {
            firstQuartile = time;
        }
    }

    /**
     * 记录中点节点时间。
     *
     * @param time 触达 50% 进度的时间戳
     */
    public void setMidpoint(long time) {
        if (midpoint <= 0) {
            midpoint = time;
        }
    }

    /**
     * 记录第三四分位节点时间。
     *
     * @param time 触达 75% 进度的时间戳
     */
    public void setThirdQuartile(long time) {
        if (thirdQuartile <= 0) {
            thirdQuartile = time;
        }
    }

    /**
     * 记录播放完成节点时间。
     *
     * @param time 触达 100% 进度的时间戳
     */
    public void setComplete(long time) {
        if (complete <= 0) {
            complete = time;
        }
    }
}
