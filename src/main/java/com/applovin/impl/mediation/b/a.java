/*
 * Reads a stored JSON settings string, turns each entry of one of its arrays into an e_2 spec, and
 * schedules each spec to run after its own delay on the executor returned by b_3.Q().b().
 * Everything happens in run: it reads the preference, picks the array key from the b_3.H().a()
 * flag, parses with the private helper, logs a count, and schedules one runnable per spec only if
 * an activity is present. Each scheduled runnable logs and hands its spec and the stored activity
 * to b_3.B(). The static accessors let that anonymous runnable reach the private field, the logger
 * and the inherited sdk.
 */
package com.applovin.impl.mediation.b;

import android.app.Activity;
import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.applovin.impl.mediation.a.e_2;
import com.applovin.impl.sdk.cache.PreferenceKey;
import com.applovin.impl.sdk.d.f_2;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.SdkLogger;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Schedules a delayed task for each ad unit listed in the stored settings.
 */
public class a extends com.applovin.impl.sdk.e.a {
    /**
     * Activity handed to every scheduled call; when null, run records a statistic and schedules
     * nothing.
     */
    private final Activity a_5;

    public a(final Activity activity, final CoreSdk sdk) {
        super(StringDecryptor.decrypt(""), sdk, true);

        this.a_5 = activity;
    }


    /**
     * Builds one e_2 per index in array order, each also given the whole settings object and the
     * sdk; a null fallback is passed through for entries JsonUtils cannot read as objects.
     */
    private List<e_2> a(final JSONArray adSpecs, final JSONObject adObject) {
        final List<e_2> parsedAdSpecs = new ArrayList<>(adSpecs.length());

        for (int i = 0; i < adSpecs.length(); i++) {
            final JSONObject adJsonObject = JsonUtils.getJSONObject(adSpecs, i, null);
            final e_2 spec = new e_2(adJsonObject, adObject, b_3);
            parsedAdSpecs.add(spec);
        }
        return parsedAdSpecs;
    }

    @Override
    public void run() {
        final String json = b_3.a(PreferenceKey.stringKeyX);
        // A missing or invalid stored string ends the task without logging or scheduling.
        if (!StringUtils.isValidString(json)) return;
        try {
            final JSONObject adObject = new JSONObject(json);
            // The array key depends on the b_3.H().a() flag; a missing array becomes an empty one,
            // so nothing is scheduled.
            final JSONArray adUnits = JsonUtils.getJSONArray(adObject,
                    b_3.H().a() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""),
                    new JSONArray());



            final List<e_2> parsedAdConfigs = a(adUnits, adObject);
            if (parsedAdConfigs.size() > 0) {
                a(StringDecryptor.decrypt("") + parsedAdConfigs.size() + StringDecryptor.decrypt("") + (b_3.H().a() ? StringDecryptor.decrypt("") : "")
                        + StringDecryptor.decrypt(""));


                // An empty b_3.s() triggers b_3.c(...); otherwise its value is logged only when
                // b_3.f() is false.
                if (TextUtils.isEmpty(b_3.s())) {
                    b_3.c(StringDecryptor.decrypt(""));
                } else if (!b_3.f()) {
                    SdkLogger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + b_3.s()
                    );
                }

                // Without an activity, the f_2.p statistic is given 1 and the method returns
                // before any spec is scheduled.
                if (a_5 == null) {
                    SdkLogger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    b_3.R().b(f_2.p, 1L);
                    return;
                }
                // Specs are scheduled independently; a spec whose U() is 2000 runs two seconds
                // after this pass, regardless of the others.
                for (final e_2 adConfig : parsedAdConfigs) {
                    b_3.Q().b()
                            .schedule(new Runnable() {
                                @Override
                                public void run() {
                                    a(a.this, StringDecryptor.decrypt("") + adConfig);
                                    b(a.this).B().a(adConfig, a.a(a.this));
                                }
                            }, adConfig.U(), TimeUnit.MILLISECONDS);
                }
            }
        } catch (JSONException e) {
            // JSON errors and any other throwable are logged here, so a bad settings string never
            // escapes the task.
            a(StringDecryptor.decrypt(""), e);
        } catch (Throwable th) {
            a(StringDecryptor.decrypt(""), th);
        }
    }

    public static  Activity a(a scheduler) {
        return scheduler.a_5;
    }

    public static void a(a scheduler, String strategyPlaceMessage) {
        scheduler.a(strategyPlaceMessage);
    }

    public static CoreSdk b(a scheduler) {
        return scheduler.b_3;
    }
}
