/*
 * Keeps local-database bookkeeping (an init flag, a last id, an integer last-check value and a
 * database name) as one Gson JSON string in app storage. getDatabasePreference reads and parses
 * that string, and callers change fields with the setters. The setters only change the in-memory
 * copy, so save must be called to write them back under the same key.
 */
package com.melsaro.zefix.dao.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.strings.StringDecryptor;
import app.device2.AppUtil;

import brameno.library.network.model.BaseGson;

public class DatabasePreference extends BaseGson {
    @SerializedName("initedLocalDB")
    private boolean initedLocalDB = false;
    @SerializedName("lastCytenixId")
    private String lastCytenixId = "";
    @SerializedName("dateLastCheck")
    private int dateLastCheck = 0;

    @SerializedName("dbName")
    private String dbName = null;

    /**
     * Reads the JSON stored under the key from StringDecryptor.decrypt. When Gson yields null, as
     * it does for absent or empty input, a default instance is built instead, so an absent value
     * never reaches the caller as null.
     */
    public static DatabasePreference getDatabasePreference(Context context) {
        DatabasePreference databasePreference = new Gson().fromJson(
                AppUtil.getString(context, StringDecryptor.decrypt("")), DatabasePreference.class);

        if (databasePreference == null) {
            databasePreference = new DatabasePreference();
        }
        return databasePreference;
    }

    public int getDateLastCheck() {
        return dateLastCheck;
    }

    public String getDbName() {
        return dbName;
    }

    public String getLastCytenixId() {
        return lastCytenixId;
    }

    public boolean isInitedLocalDB() {
        return initedLocalDB;
    }

    /**
     * Serializes the whole object with toJson and overwrites the string that getDatabasePreference
     * reads. The lock is this instance, so it only orders saves made through one object.
     */
    synchronized public void save(Context context) {
        AppUtil.putString(context, StringDecryptor.decrypt(""), this.toJson());
    }


    public void setDateLastCheck(int dateLastCheck) {
        this.dateLastCheck = dateLastCheck;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public void setInitedLocalDB(boolean initedLocalDB) {
        this.initedLocalDB = initedLocalDB;
    }


    /**
     * Returns this so calls can be chained, unlike the other setters.
     */
    public DatabasePreference setLastCytenixId(String lastCytenixId) {
        this.lastCytenixId = lastCytenixId;
        return this;
    }
}
