// Stand-in for the Pangle video component's play/preload request: which video (primary or secondary), where it is cached, how much to preload, and player settings.
package com.bykv.vk.openvk.component.video.api.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoInfo2 {
    public final String cacheDir;
    public final VideoInfo primary;
    public final VideoInfo secondary;
    public boolean secondaryPreferred;
    public boolean fullDownload;
    public int connectTimeout = 10_000;
    public int readTimeout = 10_000;
    public int writeTimeout = 10_000;
    public int mode;
    public int cacheStatus;
    public int playState;
    public int playerType;
    public boolean muted;
    public long startPosition;
    public int width;
    public int height;
    public final Map<String, Object> extras = new HashMap<>();

    public VideoInfo2(String cacheDir, VideoInfo primary, VideoInfo secondary, int duration, int count) {
        this.cacheDir = cacheDir;
        this.primary = primary;
        this.secondary = secondary;
    }

    public VideoInfo getPrimaryInfo() {
        return primary;
    }

    public VideoInfo getSecondaryInfo() {
        return secondary;
    }

    public boolean isSecondary() {
        return secondaryPreferred && secondary != null;
    }

    /** The video this request is about. */
    public VideoInfo current() {
        return isSecondary() ? secondary : primary;
    }

    public String getUrl() {
        return current() == null ? null : current().getUrl();
    }

    public String getVideoUrl() {
        return getUrl();
    }

    public String getAlternateUrl() {
        VideoInfo other = isSecondary() ? primary : secondary;
        return other == null ? null : other.getUrl();
    }

    /** Cache key: the video's own key, else its URL's hash. */
    public String getKey() {
        VideoInfo v = current();
        if (v == null) return null;
        if (!TextUtils.isEmpty(v.getCacheKey())) return v.getCacheKey();
        return v.getUrl() == null ? null : Integer.toHexString(v.getUrl().hashCode());
    }

    public String getId() {
        return getKey();
    }

    public String getFileName() {
        VideoInfo v = current();
        if (v != null && !TextUtils.isEmpty(v.getFileName())) return v.getFileName();
        return getKey();
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public int getPreloadSize() {
        return current() == null ? 0 : current().getPreloadSizeLimited();
    }

    public long getFullSize() {
        return current() == null ? 0 : current().getTotalSize();
    }

    public boolean isFullDownload() {
        return fullDownload;
    }

    public boolean isFullPreload() {
        return fullDownload;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int value) {
        connectTimeout = value;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int value) {
        readTimeout = value;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public void setWriteTimeout(int value) {
        writeTimeout = value;
    }

    public int getMode() {
        return mode;
    }

    public int getPlayMode() {
        return mode;
    }

    public int getCacheStatus() {
        return cacheStatus;
    }

    public void setCacheStatus(int status) {
        cacheStatus = status;
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setPlayScene(int scene) {
    }

    public boolean isMuted() {
        return muted;
    }

    public void setPlayWhenReady(boolean value) {
    }

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long position) {
        startPosition = position;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public void setSlotId(String value) {
    }

    public void setAdSlotId(String value) {
    }

    public void setCodeId(String value) {
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }
}
