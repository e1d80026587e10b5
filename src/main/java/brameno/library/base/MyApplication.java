/*
 * Abstract application base that subclasses tailor through the abstract methods. attachBaseContext
 * stores the instance in the static mContext. onCreate then builds the shared HTTP client. Only
 * when getBaseUrl returns non-empty text does it go on to set the base URL, font type, image
 * loader, default locale, downloader, logging tree, Realm and day tracking, in that order. The
 * static getters create each cached object (settings, location manager and listener, Gson, country
 * code) on first use, so they depend on mContext already being set.
 */
package brameno.library.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.res.ResourcesCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hd.movies.vidman.movcy.R;

import feedback.toast.view.Toaster;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import brameno.library.model.ColorApp;
import brameno.library.model.CountryCode;
import brameno.library.model.SettingApp;

import okhttp3.logging.HttpLoggingInterceptor;

import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import timber.log.Timber;

import app.security.Decryptor;
import app.core.location.LocationListener;
import app.device2.Logger2;
import app.log2.AppUtils;
import app.network.client.ApiCall;
import app.network.client.BaseUrl;

public abstract class MyApplication extends MultiDexApplication {

    public abstract String getBaseUrl();

    public abstract boolean databasePRDownloaderEnabled();

    public abstract BaseFontType getFontType();

    public abstract RealmConfiguration.Builder initRealmBuilderNoKey();

    public abstract void initRealm();

    /**
     * Built on the first getGson call and shared by every later caller.
     */
    private static Gson mGson = null;

    public static BaseFontType FontType = BaseFontType.EN;

    public static Context mContext;

    /**
     * These caches stay null until the matching getter below first fills them.
     */
    private static SettingApp mSettingApp;
    private static LocationManager mLocationManager;
    private static LocationListener mLocationListener;

    public static String yukoVers = Decryptor.decrypt("");
    public static int yukoVer = 201;
    public static String yukoPkg = Decryptor.decrypt("");

    private static CountryCode mCountryCode;

    /**
     * Loads settings through mContext once and then returns the same object, so changes made by
     * one caller are seen by all others; mContext is null if this is called before
     * attachBaseContext.
     */
    public static SettingApp getSettingApp() {
        if (mSettingApp == null)
            mSettingApp = SettingApp.getSettingApp(mContext);
        return mSettingApp;
    }

    public static LocationListener getLocationListener() {
        if (mLocationListener == null) {
            mLocationListener = new LocationListener();
        }
        return mLocationListener;
    }

    /**
     * Asks the application context of mContext for the service, so the cached manager is not tied
     * to any activity.
     */
    public static LocationManager getLocationManager() {
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) mContext.getApplicationContext()
                    .getSystemService(Decryptor.decrypt(""));
        }
        return mLocationManager;
    }

    public static Gson getGson() {
        if (mGson == null) {
            mGson = new GsonBuilder().setExclusionStrategies(new SkipFieldStrategy()).create();
        }
        return mGson;
    }

    /**
     * Decides field by field: a field is dropped when it is declared directly on RealmObject or on
     * Drawable, so serializing Realm models or objects holding drawables skips those base-class
     * fields.
     */
    public static class SkipFieldStrategy implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            // The declaring class is compared with equals, so fields declared in subclasses of
            // RealmObject or Drawable are still serialized.
            return fieldAttributes.getDeclaringClass().equals(RealmObject.class) ||
                    fieldAttributes.getDeclaringClass().equals(Drawable.class);
        }

        @Override
        public boolean shouldSkipClass(Class<?> aClass) {
            // No whole class is ever skipped; all filtering happens in shouldSkipField.
            return false;
        }
    }

    /**
     * Reads the stored JSON from private shared preferences on every call, with no cache; when
     * nothing is stored, the JSON of a new ColorApp is parsed instead. A plain Gson is used, not
     * the one with the exclusion strategy.
     */
    public static ColorApp getColorApp(Context context) {
        Gson gson = new Gson();
        String key = Decryptor.decrypt("");
        String json = context.getSharedPreferences(Decryptor.decrypt(""), MODE_PRIVATE).getString(key, new ColorApp().toJson());
        ColorApp colorApp = gson.fromJson(json, ColorApp.class);
        return colorApp;
    }

    /**
     * Detects the country once and caches it, so later calls return the first result for the rest
     * of the process.
     */
    public static CountryCode getCountryCode(Context context) {
        if (mCountryCode == null)
            mCountryCode = AppUtils.detectCountryCode(context);
        return mCountryCode;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run before any class from a secondary dex file is loaded, which is
        // why it comes right after the super call.
        MultiDex.install(this);
        mContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // bodies and headers in the log for a debuggable build only: a release build logs no request
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Replaces the shared client with a copy of the base client plus the logging interceptor;
        // this runs before the base-URL check, so it happens even when getBaseUrl is empty.
        ApiCall.sharedClient = ApiCall.buildClient().newBuilder().addInterceptor(loggingInterceptor).build();

        // An empty or null base URL skips all the remaining setup: Fresco, locale, downloader,
        // fonts, Realm and day tracking are then never initialized.
        if (!TextUtils.isEmpty(getBaseUrl())) {
            BaseUrl.baseUrl = getBaseUrl();
            FontType = getFontType();
            Fresco.initialize(this);

            Context context = getApplicationContext();
            // Sets one process-wide default locale and writes it into the app resources, so
            // resource lookups use it whatever the device language.
            Locale locale = new Locale(Decryptor.decrypt(""));
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

            try {
                // Reads the package's signatures and digests each one; both checked exceptions are
                // swallowed, so a failure here never stops start-up.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                for (Signature signature : info.signatures) {
                    MessageDigest md = MessageDigest.getInstance(Decryptor.decrypt(""));
                    md.update(signature.toByteArray());
                    Base64.encodeToString(md.digest(), Base64.DEFAULT);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            } catch (NoSuchAlgorithmException ignored) {
            }

            // set up the downloader: config with its database, and a cleanup of downloads older than 30 days
            boolean databaseEnabled = databasePRDownloaderEnabled();
            PRDownloader.initialize(context, PRDownloaderConfig.newBuilder().setDatabaseEnabled(databaseEnabled).build());
            // cleanUp is only called when the subclass enables the downloader database.
            if (databaseEnabled) {
                PRDownloader.cleanUp(30);
            }

            // A debug tree is planted in every build, unlike the HTTP logging above, which depends
            // on the debuggable flag.
            Timber.plant(new Timber.DebugTree());

            // load font
            if (FontType != null) {
                // Only KH changes anything: it loads the bundled font into Toaster and turns on
                // queuing. Other font types leave Toaster as it is, and a failed font load is
                // logged without stopping start-up.
                switch (FontType) {
                    case KH:
                        try {
                            Toaster.typeface = ResourcesCompat.getFont(mContext, R.font.kantumruy_regular);
                            Toaster.allowQueue = true;
                        } catch (Exception e) {
                            Logger2.logThrowable(e);
                        }
                        break;
                }
            }

            // Realm setup is left to the subclass and runs after the downloader and fonts; day
            // tracking follows and reads settings through mContext.
            initRealm();

            saveDayTrackToday();
        }
    }

    /**
     * Runs once per onCreate that passes the base-URL check, storing today in the cached settings
     * and saving them.
     */
    private void saveDayTrackToday() {
        // track day you have open app
        getSettingApp().setDayTrackToday().saveToCache(this);
    }

}
