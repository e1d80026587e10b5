/*
 * Holds the description and runtime state of one video: its source, where it is stored, its size,
 * dimensions and duration, and its progress, status, error and cache values. Most members are
 * plain accessors. getCacheKey fills in a key lazily from the URL through Md5Utils, and
 * getPreloadSizeLimited clamps the preload byte count against the total size. toJson builds its
 * entries from the getters, so the JSON carries the derived cache key and the clamped preload size
 * rather than the raw fields.
 */
package com.bykv.vk.openvk.component.video.api.model;

import android.text.TextUtils;

import org.json.JSONObject;

import com.bykv.vk.openvk.component.video.api.utils.Md5Utils;

import app.strings.StringDecryptor;

public class VideoInfo {

    private String url;
    private String fileName;
    private String filePath;
    private String title;
    private String cacheKey;
    private int videoWidth;
    private int videoHeight;

    private double duration;

    private long totalSize;
    private int progress = 0;
    private int bufferProgress = 0;
    private int errorCode;
    /**
     * status, progress, bufferProgress and cacheType all start at 0. isIdle treats status 0 as
     * idle, and isCached is true only when cacheType is 1.
     */
    private int status = 0;
    private int cacheType = 0;
    /**
     * Defaults to 300 * 1024 = 307200 bytes. getPreloadSizeLimited restores this default whenever
     * a negative value has been set.
     */
    private int preloadSize = 300 * 1024;
    private String mimeType;

    /**
     * XORs each char with its own index, so index 0 is left unchanged and index 3 has its two low
     * bits flipped. Applying it twice returns the input because the XORs cancel. A null argument
     * throws NullPointerException from toCharArray.
     */
    public static String decodeXor(String str)
    {
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            chars[i] = (char) (((int) (chars[i])) ^ i);
        }
        return new String(chars);
    }

    /**
     * An explicit key from setCacheKey wins. Otherwise the key is computed once from url and
     * stored, so a later setUrl does not change it. If url is null or empty, md5 yields an empty
     * result, the key stays empty, and it is recomputed on every call.
     */
    public String getCacheKey() {
        if (TextUtils.isEmpty(cacheKey)) {
            cacheKey = Md5Utils.md5(url);
        }
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Each put uses a key returned by StringDecryptor.decrypt. The standalone decrypt calls
     * between the puts discard their results. Any exception is swallowed, so a failure partway
     * through returns only the entries added before it. For example, JSONObject.put rejects a NaN
     * or infinite duration, and that drops every entry after it.
     */
    public JSONObject toJson()
    {
        JSONObject data = new JSONObject();
        try {
            StringDecryptor.decrypt("");
            data.put(StringDecryptor.decrypt(""), getVideoWidth());
            StringDecryptor.decrypt("");
            data.put(StringDecryptor.decrypt(""), getMimeType());
            StringDecryptor.decrypt("");
            data.put(StringDecryptor.decrypt(""), getVideoHeight());
            StringDecryptor.decrypt("");
            data.put(StringDecryptor.decrypt(""), getFilePath());
            StringDecryptor.decrypt("");
            data.put(StringDecryptor.decrypt(""), getCacheKey());
            StringDecryptor.decrypt("");
            data.put(StringDecryptor.decrypt(""), getTitle());
            StringDecryptor.decrypt("");
            data.put(StringDecryptor.decrypt(""), getTotalSize());
            StringDecryptor.decrypt("");
            data.put(StringDecryptor.decrypt(""), getDuration());
            StringDecryptor.decrypt("");
            data.put(StringDecryptor.decrypt(""), getUrl());
            StringDecryptor.decrypt("");
            data.put(StringDecryptor.decrypt(""), getFileName());
            StringDecryptor.decrypt("");
            data.put(StringDecryptor.decrypt(""), getProgress());
            StringDecryptor.decrypt("");
            data.put(StringDecryptor.decrypt(""), getBufferProgress());
            StringDecryptor.decrypt("");
            data.put(StringDecryptor.decrypt(""), getErrorCode());
            StringDecryptor.decrypt("");
            // This call has a side effect: it clamps and rewrites the preloadSize field while
            // serialising.
            data.put(StringDecryptor.decrypt(""), getPreloadSizeLimited());
            StringDecryptor.decrypt("");
            data.put(StringDecryptor.decrypt(""), getStatus());
            StringDecryptor.decrypt("");
            data.put(StringDecryptor.decrypt(""), getCacheType());
        } catch (Exception e) {}
        return data;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Stores the clamped value back into the field. Example: with preloadSize 307200 and totalSize
     * 100000, it returns 100000 and the field stays 100000, so a later larger totalSize does not
     * bring back 307200. With totalSize still 0, the result is 0. The int cast is safe because
     * totalSize is below preloadSize here.
     */
    public int getPreloadSizeLimited() {
        if (preloadSize < 0) {
            preloadSize =  300 * 1024;
        }
        if (preloadSize > totalSize) {
            preloadSize = (int) totalSize;
        }
        return preloadSize;
    }

    public void setPreloadSize(int preloadSize) {
        this.preloadSize = preloadSize;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getBufferProgress() {
        return bufferProgress;
    }

    public void setBufferProgress(int bufferProgress) {
        this.bufferProgress = bufferProgress;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCached() {
        return cacheType == 1;
    }

    public boolean isIdle() {
        return status == 0;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getCacheType() {
        return cacheType;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }
}
