/*
 * Bundles a timestamp, a URL, a type code, a VideoInfo2 and an AdRequestInfo into a read-only
 * record, and nests PlaybackSummary, a mutable set of playback totals and counters. The one
 * constructor fixes the record's values, and only getters expose them, returning the stored
 * references as given. PlaybackSummary is filled through setters and read back through getters.
 * Its getProgressPercent derives a percentage from the played time and the total time.
 */
package com.bytedance.sdk.openadsdk.cache2.event.model;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;
import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

public class PlayerRecord {
    private long timestamp;
    private String url;
    private int type;
    private VideoInfo2 player;
    private AdRequestInfo playerInfo;

    /**
     * No argument is checked, so a null url, player or playerInfo is stored and returned as is.
     */
    public PlayerRecord(long timestamp, String url, int type, VideoInfo2 player, AdRequestInfo playerInfo) {
        this.timestamp = timestamp;
        this.url = url;
        this.type = type;
        this.player = player;
        this.playerInfo = playerInfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public VideoInfo2 getPlayer() {
        return player;
    }

    public AdRequestInfo getPlayerInfo() {
        return playerInfo;
    }


    /**
     * Every counter and time starts at zero and both flags start false, so a summary whose setters
     * were never called reports nothing played and 0 percent progress.
     */
    public static class PlaybackSummary {
        /**
         * 总播放时长
         */
        private long playedTime = 0;

        /**
         * 总缓冲时长
         */
        private long bufferedTime = 0;

        /**
         * 视频总长度
         */
        private long totalTime = 0;

        /**
         * 播放是否完成
         */
        private boolean completed = false;

        /**
         * 播放器暂停次数
         */
        private int pauseCount = 0;

        /**
         * 播放器seek次数
         */
        private int seekCount = 0;

        /**
         * 缓冲次数
         */
        private int bufferCount;

        /**
         * 卡顿次数
         */
        private int stallCount;

        /**
         * 播放跳转次数
         */
        private int skipCount;

        /**
         * 重试次数
         */
        private int retryCount;

        /**
         * 丢帧次数
         */
        private int dropCount;

        /**
         * 播放器是否静音
         */
        private boolean muted = false;

        public long getPlayedTime() {
            return playedTime;
        }

        public long getBufferedTime() {
            return bufferedTime;
        }

        public long getTotalTime() {
            return totalTime;
        }

        public int getPauseCount() {
            return pauseCount;
        }

        public int getSeekCount() {
            return seekCount;
        }

        public int getBufferCount() {
            return bufferCount;
        }

        public int getStallCount() {
            return stallCount;
        }

        /**
         * Returns played time as a share of total time, cut down to a whole percent and capped at
         * 100. For example, playedTime 3000 with totalTime 12000 gives 300000 / 12000 = 25, while
         * playedTime 15000 against 10000 gives 150, which is clipped to 100.
         */
        public int getProgressPercent() {
            // Dividing by a zero total would throw ArithmeticException and a negative total gives
            // no meaningful share, so 0 is reported instead.
            if (totalTime <= 0) {
                return 0;
            }
            // Multiplying before dividing keeps precision: 3000 / 12000 alone would be 0 in long
            // arithmetic, while 3000 * 100 / 12000 is 25.
            return Math.min((int) (playedTime * 100 / totalTime), 100);
        }

        public int getSkipCount() {
            return skipCount;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public int getDropCount() {
            return dropCount;
        }

        public boolean isMuted() {
            return muted;
        }

        public boolean isCompleted() {
            return completed;
        }

        public void setPlayedTime(long playedTime) {
            this.playedTime = playedTime;
        }

        public void setBufferedTime(long bufferedTime) {
            this.bufferedTime = bufferedTime;
        }

        public void setTotalTime(long totalTime) {
            this.totalTime = totalTime;
        }

        public void setStallCount(int stallCount) {
            this.stallCount = stallCount;
        }

        public void setSkipCount(int skipCount) {
            this.skipCount = skipCount;
        }

        public void setDropCount(int dropCount) {
            this.dropCount = dropCount;
        }

        public void setPauseCount(int pauseCount) {
            this.pauseCount = pauseCount;
        }

        public void setSeekCount(int seekCount) {
            this.seekCount = seekCount;
        }

        public void setBufferCount(int bufferCount) {
            this.bufferCount = bufferCount;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }
    }
}
