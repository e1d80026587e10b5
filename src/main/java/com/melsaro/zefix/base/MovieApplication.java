/*
 * Application entry point that sets up shared services around the base MyApplication startup.
 * onCreate publishes the instance, starts InsightCore and installs a plain OkHttpClient as the
 * shared client before the base startup runs. After the base startup it sets the API base URL and
 * caches the package info. initRealm configures Realm with the schema module and a
 * wipe-on-migration policy, and the database preference object is created lazily on first request.
 */
package com.melsaro.zefix.base;

import android.content.pm.PackageManager;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.dao.model.DatabasePreference;
import com.melsaro.zefix.dao.realm.config.MySchemaModule;
import com.ralnevan.insight.InsightCore;

import app.device.ApiConfig;
import app.device.DeviceInfo;
import app.device2.Logger2;
import app.network.client.ApiCall;
import brameno.library.base.BaseFontType;
import brameno.library.base.MyApplication;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import okhttp3.OkHttpClient;

public class MovieApplication extends MyApplication {

    /** The base URL setting: the system property of this name, else the string resource backend_url. */
    public static final String BACKEND_URL_PROPERTY = "movies.backend.url";

    /**
     * Public, static and mutable, starting false; any code can change it.
     */
    public static boolean sIsVip = false;

    /**
     * Null until onCreate runs.
     */
    private static MovieApplication instance;
    private static DatabasePreference databasePreference;

    public static MovieApplication getInstance() {
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls create only one preference object. It reads
     * instance, so a call made before onCreate passes null.
     */
    public static synchronized DatabasePreference getDatabasePreference() {
        if (databasePreference == null) {
            databasePreference = DatabasePreference.getDatabasePreference(instance);
        }
        return databasePreference;
    }

    @Override
    public void onCreate() {
        // Assigned first so that code run from the base startup can already reach getInstance.
        instance = this;
        InsightCore.init(this);
        // ApiCall.buildClient() keeps a shared client once one is set; its own TLS set-up asks
        // SSLContext for an algorithm named by a hidden string, which is empty in this build.
        ApiCall.sharedClient = new OkHttpClient();
        // The shared client and InsightCore are in place before the base startup runs.
        super.onCreate();
        // the form API's base: the backend this build's setting names (the provider list can't arrive)
        ApiConfig.baseUrl = getBaseUrl();
        try {
            // Flags of 0 ask for no extra package details; if the lookup fails, the exception is
            // logged and packageInfo keeps its previous value.
            DeviceInfo.packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logThrowable(e);
        }
    }

    @Override
    public String getBaseUrl() {
        // The system property wins when set; otherwise the backend_url string resource is the
        // default.
        return System.getProperty(BACKEND_URL_PROPERTY, getString(R.string.backend_url));
    }

    @Override
    public boolean databasePRDownloaderEnabled() {
        return true;
    }

    @Override
    public BaseFontType getFontType() {
        return BaseFontType.EN;
    }

    @Override
    public RealmConfiguration.Builder initRealmBuilderNoKey() {
        return new RealmConfiguration.Builder()
                .modules(new MySchemaModule())
                .deleteRealmIfMigrationNeeded();
    }

    @Override
    public void initRealm() {
        Realm.init(this);
        // The default configuration is built without an encryption key.
        Realm.setDefaultConfiguration(initRealmBuilderNoKey().build());
    }
}
