/*
 * Keeps a running revenue total for the current day in SharedPreferences. When the total reaches a
 * tier (0.005, 0.01, 0.015 or 0.02), it logs an event to Firebase Analytics, Facebook and Flurry.
 * Each tier is logged at most once per day.
 */
package app.device;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.download.notify.AnalyticsTracker;
import app.strings.StringDecryptor;

import com.flurry.android.FlurryAgent;
import com.melsaro.zefix.base.MovieApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RevenueTracker {

    public static final String totalKey = StringDecryptor.decrypt("");
    public static final String rewardKey = StringDecryptor.decrypt("");
    public static final String dateKey = StringDecryptor.decrypt("");

    public static void recordRevenue(double revenue) {
        // The total is stored as a float, so small fractions lose precision between calls.
        double total = MovieApplication.getInstance().getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE).getFloat(totalKey, 0);
        String date = new SimpleDateFormat(StringDecryptor.decrypt("")).format(new Date());

        String dateFromSp = MovieApplication.getInstance().getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE).getString(dateKey, "");

        // A new day resets the total. For example, if the stored date differs from today, total
        // becomes just this revenue and today's date is saved.
        if (TextUtils.equals(dateFromSp, date)) {
            total += revenue;
        } else {
            total = 0 + revenue;
            MovieApplication.getInstance().getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE).edit().putString(dateKey, date).apply();
        }
        MovieApplication.getInstance().getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE).edit().putFloat(totalKey, (float) total).apply();
        String eventLabel = AnalyticsTracker.analyticsKeyA;

        // Below 0.005 nothing is logged, although the updated total has already been saved.
        if (total < 0.005) {
            return;
        } else {
            eventLabel = StringDecryptor.decrypt("");
            // The highest tier reached wins, e.g. a total of 0.012 gets the 0.01 label.
            if (total >= 0.02) eventLabel = StringDecryptor.decrypt("");
            else if (total >= 0.015) eventLabel = StringDecryptor.decrypt("");
            else if (total >= 0.01) eventLabel = StringDecryptor.decrypt("");
            else if (total >= 0.005) eventLabel = StringDecryptor.decrypt("");
        }

        String today = new SimpleDateFormat(StringDecryptor.decrypt("")).format(new Date());
        String lastReward = MovieApplication.getInstance().getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE).getString(rewardKey, "");
        // The reward record is today's date followed by the label. An event is skipped only when
        // the record matches both. Climbing to a higher tier on the same day logs again, and a new
        // day logs again.
        boolean needReward = !(lastReward.startsWith(today) && lastReward.endsWith(eventLabel));
        if (needReward) {
            Bundle bundle = new Bundle();
            bundle.putDouble(StringDecryptor.decrypt(""), total);
            AnalyticsTracker.firebaseAnalytics.logEvent(StringDecryptor.decrypt("") + eventLabel, bundle);
            AnalyticsTracker.facebookLogger.logEvent(StringDecryptor.decrypt("") + eventLabel, bundle);
            Map<String, String> params = new HashMap<>();
            params.put(StringDecryptor.decrypt(""), "" + total);
            FlurryAgent.logEvent(StringDecryptor.decrypt("") + eventLabel, params);
            MovieApplication.getInstance().getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE).edit().putString(rewardKey, today + eventLabel).apply();
        }

    }
}
