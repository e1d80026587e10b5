/*
 * Holds the remote configuration as one shared, cached instance. getInstance loads it lazily from
 * the local JSON stored under CACHE_NAME, reload forces a fresh read, and saveToCache writes the
 * instance back as JSON. A new Config starts with an empty App, empty genre and mostWanted lists,
 * a CytenixUrlConfig, a RealmModel and a ScriptWebView, so none of its parts is null.
 */
package com.melsaro.zefix.network.model;

import com.google.gson.annotations.SerializedName;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

import brameno.library.base.MyApplication;
import brameno.library.model.RealmBlockQuery;
import brameno.library.model.RealmFieldNameAndValue;
import brameno.library.network.model.BaseGson;
import brameno.library.network.model.ScriptWebView;

import app.device2.AppUtil;
import app.device2.Logger2;

public class Config extends BaseGson {
    public static final  String CACHE_NAME = StringDecryptor.decrypt("");
    /**
     * The shared instance; it stays null until the first getInstance call and is also assigned
     * directly by saveToCache(Config).
     */
    private static       Config config     = null;
    @SerializedName("app")
    private App app;
    @SerializedName("genres")
    private List<String> genres;
    @SerializedName("mostWanted")
    private List<RealmFieldNameAndValue> mostWanted;
    @SerializedName("cytenixUrlConfig")
    private CytenixUrlConfig cytenixUrlConfig;
    @SerializedName("realm")
    private RealmModel realm;
    @SerializedName("script")
    private ScriptWebView script;

    public Config() {
        this.cytenixUrlConfig = new CytenixUrlConfig();
        this.script = new ScriptWebView();
        this.app = new App();
        this.realm = new RealmModel();
        this.genres = new ArrayList<>();
        this.mostWanted = new ArrayList<>();
    }

    /**
     * The synchronized modifier and the inner block both lock Config.class, so only one thread
     * loads at a time. Any Throwable from reading or parsing is logged, and if config is still
     * null afterwards a default Config is used, so this never returns null.
     */
    public static synchronized Config getInstance() {
        Config instance;
        synchronized (Config.class) {
            if (config == null) {
                try {
                    config = MyApplication.getGson().fromJson(AppUtil.readString(MyApplication.mContext, CACHE_NAME), Config.class);
                } catch (Throwable e) {
                    Logger2.logError(e.getMessage());
                }
            }
            if (config == null) {
                config = new Config();
            }
            instance = config;
        }
        return instance;
    }

    /**
     * Clears the cached instance and reloads it under the same lock, so later callers see what is
     * stored now rather than the earlier object.
     */
    public static synchronized Config reload() {
        Config instance;
        synchronized (Config.class) {
            config = null;
            instance = getInstance();
        }
        return instance;
    }

    /**
     * Replaces the shared instance before writing, so getInstance returns newConfig straight away
     * without reading it back.
     */
    public static void saveToCache(Config newConfig) {
        config = newConfig;
        AppUtil.writeString(MyApplication.mContext, CACHE_NAME, config.toJson());
    }

    /**
     * Writes only when an instance was already loaded or set; this method never creates one.
     */
    public static void saveToCache() {
        if (config != null) {
            AppUtil.writeString(MyApplication.mContext, CACHE_NAME, config.toJson());
        }
    }

    /**
     * Parsed JSON can leave app null, so this puts a default App in its place on first access
     * instead of returning null.
     */
    public App getApp() {
        if (this.app == null) {
            this.app = new App();
        }
        return this.app;
    }

    public List<String> getGenres() {
        return this.genres;
    }

    public List<RealmFieldNameAndValue> getMostWanted() {
        return this.mostWanted;
    }

    public CytenixUrlConfig getCytenixUrlConfig() {
        return this.cytenixUrlConfig;
    }

    public List<RealmBlockQuery> getRealmBlockQueries() {
        // Returns a new ArrayList copy, so callers may change it without touching the model; the
        // result is null when there is no RealmModel.
        return getRealmModel() == null ? null : new ArrayList<>(getRealmModel().getRealmBlockQueries());
    }

    public RealmModel getRealmModel() {
        return this.realm;
    }

    public ScriptWebView getScript() {
        return this.script;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public void setGenres(List<String> list) {
        this.genres = list;
    }

    public void setMostWanted(List<RealmFieldNameAndValue> list) {
        this.mostWanted = list;
    }

    public void setCytenixUrlConfig(CytenixUrlConfig cytenixUrlConfig) {
        this.cytenixUrlConfig = cytenixUrlConfig;
    }

    public void setRealmModel(RealmModel realmModel) {
        this.realm = realmModel;
    }

    public void setScript(ScriptWebView scriptWebView) {
        this.script = scriptWebView;
    }
}
