/*
 * Holds the app's persisted preferences and per-device state as one Gson-serialised object, stored
 * as a single string through AppUtil. getSettingApp loads it, or builds, seeds and saves a fresh
 * instance when nothing parseable is stored. Callers then change fields through setters and call
 * saveToCache to write the whole object back. Three day-of-month fields record when an action last
 * happened; the set…Today methods write them and the matching isNewDay… methods check them.
 */
package brameno.library.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.security.SecureRandom;
import java.util.Date;
import java.util.UUID;

import brameno.library.network.model.BaseGson;

import org.joda.time.DateTime;

import app.security.Decryptor;
import app.device2.AppUtil;
import app.device2.Logger2;
import app.log2.AppUtils;

public class SettingApp extends BaseGson {

    @SerializedName(value = "appShowFullScreen")
    private boolean appShowFullScreen = false;

    @SerializedName(value = "firstRunApp")
    private boolean firstRunApp = false;

    @SerializedName(value = "firstInstalled")
    private boolean firstInstalled = true;

    @SerializedName(value = "splashScreenReady")
    private boolean splashScreenReady = false;

    @SerializedName(value = "notificationSound")
    private boolean notificationSound = false;

    @SerializedName(value = "notificationVibrator")
    private boolean notificationVibrator = true;

    @SerializedName(value = "widgetOpacity")
    private int widgetOpacity = 50;

    @SerializedName(value = "uuid")
    private String uuid = null;

    @SerializedName(value = "advertisingId")
    private String advertisingId = null;

    @SerializedName(value = "deviceToken")
    private String deviceToken = null;

    @SerializedName(value = "onNewToken")
    private boolean onNewToken = false;

    @SerializedName(value = "ratingApp")
    private RatingApp ratingApp = new RatingApp();

    /**
     * -1 means never recorded, and because a day of month is always 1 to 31, isNewDayToClickAd
     * returns true until setDayClickedAdToday runs; dayTrack and dayGoogleTrack use the same
     * convention.
     */
    @SerializedName(value = "dayClickedAd")
    private int dayClickedAd = -1;

    @SerializedName(value = "dayTrack")
    private int dayTrack = -1;

    @SerializedName(value = "dayGoogleTrack")
    private int dayGoogleTrack = -1;

    /**
     * Stays null until getRealmKey first generates it, and is serialised with the rest of the
     * object only when saveToCache runs afterwards.
     */
    @SerializedName(value = "realmKey")
    private byte[] realmKey = null;

    @SerializedName(value = "dateTimeShowInterstitialAd")
    private Date dateTimeShowInterstitialAd = null;

    @SerializedName(value = "shownWelcome")
    private boolean shownWelcome = false;

    @SerializedName(value = "clickedWatchFirstTime")
    private boolean clickedWatchFirstTime = false;

    @SerializedName(value = "enabledNotification")
    private boolean enabledNotification = true;

    /**
     * Returns the stored settings or a newly created set; it never returns null, but each call
     * parses a new object, so changes to one instance reach other callers only after saveToCache.
     */
    public static SettingApp getSettingApp(Context context) {
        SettingApp settingApp = null;
        try {
            // Gson's fromJson returns null for a null string, so an absent entry falls through to
            // the creation branch below, just like malformed JSON that was caught and logged.
            settingApp = new Gson().fromJson(AppUtil.readString(context, Decryptor.decrypt("")), SettingApp.class);
        } catch (JsonSyntaxException e) {
            Logger2.logThrowable(e);
        }
        if (settingApp == null) {
            settingApp = new SettingApp();
            // A random UUID is assigned only here, on first creation, so the identifier stays
            // fixed for as long as the stored copy survives.
            settingApp.setUuid(UUID.randomUUID().toString());
            // The save happens before the country check, so a firstInstalled change below exists
            // only in the returned object until the caller saves again.
            settingApp.saveToCache(context);

            CountryCode countryCode = AppUtils.detectCountryCode(context);
            // Both a null result and an empty country code string keep firstInstalled at true.
            if (countryCode != null && !TextUtils.isEmpty(countryCode.getCountryCode())) {
                settingApp.setFirstInstalled(false);
            }
        }
        return settingApp;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public Date getDateTimeShowInterstitialAd() {
        return dateTimeShowInterstitialAd;
    }

    public void setDateTimeShowInterstitialAd(Date dateTimeShowInterstitialAd) {
        this.dateTimeShowInterstitialAd = dateTimeShowInterstitialAd;
    }

    public int getDayClickedAd() {
        return dayClickedAd;
    }

    public void setDayClickedAd(int dayClickedAd) {
        this.dayClickedAd = dayClickedAd;
    }

    public int getDayGoogleTrack() {
        return dayGoogleTrack;
    }

    public void setDayGoogleTrack(int dayGoogleTrack) {
        this.dayGoogleTrack = dayGoogleTrack;
    }

    public int getDayTrack() {
        return dayTrack;
    }

    public void setDayTrack(int dayTrack) {
        this.dayTrack = dayTrack;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public RatingApp getRatingApp() {
        // Covers an explicit null in the stored JSON or a setRatingApp(null) call, so callers can
        // use the result without checking for null.
        if (ratingApp == null) {
            ratingApp = new RatingApp();
        }
        return ratingApp;
    }

    public void setRatingApp(RatingApp ratingApp) {
        this.ratingApp = ratingApp;
    }

    public byte[] getRealmKey() {
        // Creates a 64-byte key from SecureRandom on first use; later calls return the same array
        // until it is replaced or the object is reloaded.
        if (realmKey == null) {
            realmKey = new byte[64];
            new SecureRandom().nextBytes(realmKey);
        }
        return realmKey;
    }

    public void setRealmKey(byte[] realmKey) {
        this.realmKey = realmKey;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getWidgetOpacity() {
        return widgetOpacity;
    }

    public void setWidgetOpacity(int widgetOpacity) {
        this.widgetOpacity = widgetOpacity;
    }

    public boolean isAppShowFullScreen() {
        return appShowFullScreen;
    }

    public void setAppShowFullScreen(boolean appShowFullScreen) {
        this.appShowFullScreen = appShowFullScreen;
    }

    public boolean isClickedWatchFirstTime() {
        return clickedWatchFirstTime;
    }

    public void setClickedWatchFirstTime(boolean clickedWatchFirstTime) {
        this.clickedWatchFirstTime = clickedWatchFirstTime;
    }

    public boolean isEnabledNotification() {
        return enabledNotification;
    }

    public void setEnabledNotification(boolean enabledNotification) {
        this.enabledNotification = enabledNotification;
    }

    public boolean isFirstInstalled() {
        return firstInstalled;
    }

    public void setFirstInstalled(boolean firstInstalled) {
        this.firstInstalled = firstInstalled;
    }

    public boolean isFirstRunApp() {
        return firstRunApp;
    }

    public void setFirstRunApp(boolean firstRunApp) {
        this.firstRunApp = firstRunApp;
    }

    public boolean isNewDayGoogleTrack() {
        // Compares only the day of month, so a value saved on the 14th reads as not new on the
        // 14th of any later month as well.
        return dayGoogleTrack != new DateTime().getDayOfMonth();
    }

    public boolean isNewDayToClickAd() {
        return dayClickedAd != new DateTime().getDayOfMonth();
    }

    public boolean isNewDayToTrack() {
        return dayTrack != new DateTime().getDayOfMonth();
    }

    public boolean isNotificationSound() {
        return notificationSound;
    }

    public void setNotificationSound(boolean notificationSound) {
        this.notificationSound = notificationSound;
    }

    public boolean isNotificationVibrator() {
        return notificationVibrator;
    }

    public void setNotificationVibrator(boolean notificationVibrator) {
        this.notificationVibrator = notificationVibrator;
    }

    public boolean isOnNewToken() {
        return onNewToken;
    }

    public void setOnNewToken(boolean onNewToken) {
        this.onNewToken = onNewToken;
    }

    public boolean isShownWelcome() {
        return shownWelcome;
    }

    public void setShownWelcome(boolean shownWelcome) {
        this.shownWelcome = shownWelcome;
    }

    public boolean isSplashScreenReady() {
        return splashScreenReady;
    }

    /**
     * Returns this so the call can be chained straight into saveToCache.
     */
    public SettingApp setSplashScreenReady(boolean splashScreenReady) {
        this.splashScreenReady = splashScreenReady;
        return this;
    }

    /**
     * Serialises the whole object through the inherited toJson and overwrites the stored string;
     * synchronized only guards concurrent saves of this same instance.
     */
    public synchronized void saveToCache(Context context) {
        AppUtil.saveString(context, Decryptor.decrypt(""), toJson());
    }

    public SettingApp setDayClickedAdToday() {
        // Stores today's day of month, so isNewDayToClickAd returns false for the rest of the day;
        // for example, after a call on the 3rd, dayClickedAd is 3.
        dayClickedAd = new DateTime().getDayOfMonth();
        return this;
    }

    public SettingApp setGoogleTrackToday() {
        dayGoogleTrack = new DateTime().getDayOfMonth();
        return this;
    }

    public SettingApp setDayTrackToday() {
        dayTrack = new DateTime().getDayOfMonth();
        return this;
    }

}
