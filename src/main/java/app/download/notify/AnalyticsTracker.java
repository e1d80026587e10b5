/*
 * Sends one named event to three analytics back ends at once (Flurry, the Facebook app events
 * logger and Firebase Analytics) through a single static call. When a parameter map is given, the
 * same key/value pairs go to Flurry as a map and to the other two as a Bundle of strings.
 * Otherwise each back end gets only the event name. The class also holds a set of static strings
 * produced by StringDecryptor.decrypt when the class first loads.
 */
package app.download.notify;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melsaro.zefix.base.MovieApplication;

import java.util.Map;

import app.ads.FacebookLogger;
import app.strings.StringDecryptor;

public class AnalyticsTracker 
{

    public static FirebaseAnalytics firebaseAnalytics;
    /**
     * Copied from FacebookLogger.logger once, when this class is initialised, so it keeps whatever
     * that field referenced at that moment and does not follow later reassignments of it.
     */
    public static AppEventsLogger facebookLogger = FacebookLogger.logger;
    public static final String analyticsKeyA = StringDecryptor.decrypt("");
    public static String analyticsKeyB = StringDecryptor.decrypt("");
    public static String analyticsKeyC = StringDecryptor.decrypt("");
    public static String analyticsKeyD = StringDecryptor.decrypt("");
    public static String analyticsKeyE = StringDecryptor.decrypt("");
    public static String analyticsKeyF = StringDecryptor.decrypt("");
    public static String analyticsKeyG = StringDecryptor.decrypt("");
    public static String analyticsKeyH = StringDecryptor.decrypt("");
    public static String analyticsKeyI = StringDecryptor.decrypt("");
    public static String analyticsKeyJ = StringDecryptor.decrypt("");
    public static String analyticsKeyK = StringDecryptor.decrypt("");
    public static String analyticsKeyL = StringDecryptor.decrypt("");
    public static String analyticsKeyM = StringDecryptor.decrypt("");
    public static String analyticsKeyN = StringDecryptor.decrypt("");
    public static String analyticsKeyO = StringDecryptor.decrypt("");
    public static String analyticsKeyP = StringDecryptor.decrypt("");
    public static String analyticsKeyQ = StringDecryptor.decrypt("");
    public static String analyticsKeyR = StringDecryptor.decrypt("");
    public static String analyticsKeyS = StringDecryptor.decrypt("");
    public static String analyticsKeyT = StringDecryptor.decrypt("");
    public static String analyticsKeyU = StringDecryptor.decrypt("");
    public static String analyticsKeyV = StringDecryptor.decrypt("");
    public static String analyticsKeyW = StringDecryptor.decrypt("");
    public static String analyticsKeyX;
    public static String analyticsKeyY;
    public static String analyticsKeyZ;
    public static String analyticsKeyAa;
    public static String analyticsKeyBb;
    public static String analyticsKeyCc;
    /**
     * Java runs this block after the field initialisers above, in source order, so keys X through
     * Cc are assigned only after A through W. The calls whose results are discarded still execute.
     */
    static 
    {
        StringDecryptor.decrypt("");
        analyticsKeyX = StringDecryptor.decrypt("");
        analyticsKeyY = StringDecryptor.decrypt("");
        analyticsKeyZ = StringDecryptor.decrypt("");
        analyticsKeyAa = StringDecryptor.decrypt("");
        analyticsKeyBb = StringDecryptor.decrypt("");
        analyticsKeyCc = StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    /**
     * Passing null for paramsMap is allowed and sends a bare event. A non-null but empty map still
     * takes the first branch and sends an empty Bundle.
     */
    public static void logEvent(final String event, @Nullable final Map<String, String> paramsMap) {
        if (paramsMap != null) {
            FlurryAgent.logEvent(event, paramsMap);

            Bundle params = new Bundle();
            // Each entry is copied with putString, so the Bundle keys match the map keys one for
            // one and a null map value is stored as a null string.
            for (String key : paramsMap.keySet()) params.putString(key, paramsMap.get(key));
            AnalyticsTracker.facebookLogger.logEvent(event, params);
            // The Firebase instance is looked up on every call from the MovieApplication instance,
            // so this works without any earlier setup inside this class.
            FirebaseAnalytics.getInstance(MovieApplication.getInstance()).logEvent(event, params);
        } else {
            FlurryAgent.logEvent(event);
            AnalyticsTracker.facebookLogger.logEvent(event);
            // A null Bundle logs the event with no parameters.
            FirebaseAnalytics.getInstance(MovieApplication.getInstance()).logEvent(event, null);
        }
    }
}
