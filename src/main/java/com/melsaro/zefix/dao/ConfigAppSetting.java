/*
 * Holds download preferences as a single process-wide object that is read lazily from a stored
 * JSON string and persisted with save. When nothing parseable is stored, the defaults are used and
 * saved immediately: ten clean-up days, one connection, one parallel download, and no Wi-Fi
 * requirement. Setters change only the in-memory object, so callers must call save to keep a
 * change.
 */
package com.melsaro.zefix.dao;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import app.strings.StringDecryptor;

import brameno.library.base.MyApplication;
import brameno.library.network.model.BaseGson;

import app.device2.AppUtil;
import app.device2.Logger2;

public class ConfigAppSetting extends BaseGson {
    private static ConfigAppSetting instance;
    @SerializedName("downloadCleanUpDays")
    private int downloadCleanUpDays = 10;
    @SerializedName("downloadConnection")
    private int downloadConnection = 1;
    @SerializedName("maxParallelDownloadRunning")
    private int maxParallelDownloadRunning = 1;
    @SerializedName("wifiRequiredToDownload")
    private boolean wifiRequiredToDownload = false;


    public static ConfigAppSetting getInstance() {
        if (instance != null) {
            return instance;
        }
        try {
            // A stored {"downloadConnection":3} gives 3 connections while the other fields keep
            // 10, 1 and false, since Gson starts from the no-arg constructor's defaults. Malformed
            // text lands in the catch and leaves instance null.
            instance = new Gson().fromJson(AppUtil.readString(MyApplication.mContext, StringDecryptor.decrypt("")), ConfigAppSetting.class);
        } catch (JsonSyntaxException th) {
            Logger2.logThrowable(th);
        }
        if (instance == null) {
            instance = new ConfigAppSetting();
            instance.save();
        }
        return instance;
    }

    public int getDownloadConnection() {
        return this.downloadConnection;
    }

    public void setDownloadConnection(int downloadConnection) {
        this.downloadConnection = downloadConnection;
    }

    public int getDownloadCleanUpDays() {
        return this.downloadCleanUpDays;
    }

    public void setDownloadCleanUpDays(int downloadCleanUpDays) {
        this.downloadCleanUpDays = downloadCleanUpDays;
    }

    public int getMaxParallelDownloadRunning() {
        return this.maxParallelDownloadRunning;
    }

    public void setMaxParallelDownloadRunning(int maxParallelDownloadRunning) {
        this.maxParallelDownloadRunning = maxParallelDownloadRunning;
    }

    public boolean isWifiRequiredToDownload() {
        return this.wifiRequiredToDownload;
    }

    public void setWifiRequiredToDownload(boolean wifiRequiredToDownload) {
        this.wifiRequiredToDownload = wifiRequiredToDownload;
    }

    /**
     * Overwrites the whole stored string with this object's toJson output.
     */
    public synchronized void save() {
        AppUtil.writeString(MyApplication.mContext, StringDecryptor.decrypt(""), toJson());
    }
}
