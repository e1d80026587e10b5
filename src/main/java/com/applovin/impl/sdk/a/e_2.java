/*
 * Tracks zones per ad format through six f_2 trackers, one each for banner, leader, MREC,
 * interstitial, rewarded and rewarded interstitial. a(JSONArray) hands each tracker its zones
 * once, and only when setting eV is on. The reporting methods forward only after that first
 * hand-off and while the setting is on. Events for a format without a tracker are either dropped
 * or passed to a static f_2 method. b(JSONArray) reads the zone list once under its own lock and
 * keeps it.
 */
package com.applovin.impl.sdk.a;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.SdkLogger;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;
import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class e_2 {
    /**
     * Cross-promo and unmapped formats have no tracker here.
     */
    private final Map<MaxAdFormat, f_2> d_3;
    /**
     * Volatile flag, changed only while holding lock f; it marks that b(JSONArray) has already
     * read the zones.
     */
    private volatile boolean g;
    private LinkedHashSet<d> e_4 = new LinkedHashSet<>();
    /**
     * Set by the first a(JSONArray) that runs while the setting is on.
     */
    private final AtomicBoolean c;
    private final Object f = new Object();
    private final CoreSdk a_4;
    private final SdkLogger b_3;

    public e_2(CoreSdk sdk) {
        this.a_4 = sdk;
        b_3 = sdk.z();
        c = new AtomicBoolean();
        d_3 = new HashMap<>(5);
        d_3.put(MaxAdFormat.BANNER, new f_2(MaxAdFormat.BANNER, sdk));
        d_3.put(MaxAdFormat.LEADER, new f_2(MaxAdFormat.LEADER, sdk));
        d_3.put(MaxAdFormat.MREC, new f_2(MaxAdFormat.MREC, sdk));
        d_3.put(MaxAdFormat.INTERSTITIAL, new f_2(MaxAdFormat.INTERSTITIAL, sdk));
        d_3.put(MaxAdFormat.REWARDED, new f_2(MaxAdFormat.REWARDED, sdk));
        d_3.put(MaxAdFormat.REWARDED_INTERSTITIAL, new f_2(MaxAdFormat.REWARDED_INTERSTITIAL, sdk));
    }

    private boolean a() {
        // Reporting needs both the setting and a completed hand-off of zones.
        return a_4.a(com.applovin.impl.sdk.c.b.eV) && c.get();
    }

    private LinkedHashSet<d> c(JSONArray jsonArray) {
        LinkedHashSet<d> readZones = new LinkedHashSet<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = JsonUtils.getJSONObject(jsonArray, i, null);
            // Each element goes through d.a(key, json), which returns the shared instance and
            // replaces its extra data. The set then drops duplicates by id.
            readZones.add(d.a(JsonUtils.getString(json, StringDecryptor.decrypt(""), null), json));
        }

        return readZones;
    }

    public void a(AppLovinAdBase ad, boolean successful, boolean wrappingSdk) {
        if (!a()) {
            return;
        }
        d zone = ad.getAdZone();
        MaxAdFormat format = zone.b();
        // A null or unmapped format fails this lookup, so the event is silently dropped.
        if (d_3.containsKey(format)) {
            d_3.get(format).a(ad, successful, wrappingSdk);
        }
    }

    public void a(d zone, boolean successful, int errorCode) {
        if (!a()) {
            return;
        }
        MaxAdFormat format = zone.b();
        if (d_3.containsKey(format)) {
            d_3.get(format).a(zone, successful, errorCode);
        } else {
            // Unlike the other reporting methods, zones without a tracker still reach the static
            // f_2 method.
            f_2.a(zone, errorCode, a_4);
        }
    }

    public void a(g_2 ad) {
        if (!a()) {
            return;
        }
        MaxAdFormat format = ad.getAdZone().b();
        if (d_3.containsKey(format)) {
            d_3.get(format).a();
        }
    }

    public void a(JSONArray jsonArray) {
        // Checked before the flag, so a call while the setting is off does not use up the one-time
        // hand-off.
        if (!a_4.a(com.applovin.impl.sdk.c.b.eV)) {
            return;
        }
        // Only the first call groups the zones by ad format
        if (c.compareAndSet(false, true)) {
            ArrayList<d> banners = new ArrayList<>();
            ArrayList<d> leaderboards = new ArrayList<>();
            ArrayList<d> mrecs = new ArrayList<>();
            ArrayList<d> interstitials = new ArrayList<>();
            ArrayList<d> rewards = new ArrayList<>();
            ArrayList<d> rewardedInterstitials = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjectAt = JsonUtils.getJSONObject(jsonArray, i, null);
                d fromJson = d.a(JsonUtils.getString(jsonObjectAt, StringDecryptor.decrypt(""), null), jsonObjectAt);
                // Zones with no matching format, such as cross-promo or a null format, fall
                // through every branch and are not passed to any tracker.
                MaxAdFormat maxAdFormat = fromJson.b();
                if (maxAdFormat == MaxAdFormat.BANNER) {
                    banners.add(fromJson);
                } else if (maxAdFormat == MaxAdFormat.LEADER) {
                    leaderboards.add(fromJson);
                } else if (maxAdFormat == MaxAdFormat.MREC) {
                    mrecs.add(fromJson);
                } else if (maxAdFormat == MaxAdFormat.INTERSTITIAL) {
                    interstitials.add(fromJson);
                } else if (maxAdFormat == MaxAdFormat.REWARDED_INTERSTITIAL) {
                    rewardedInterstitials.add(fromJson);
                } else if (maxAdFormat == MaxAdFormat.REWARDED) {
                    rewards.add(fromJson);
                }
            }
            // Every tracker is called, even when its list is empty.
            d_3.get(MaxAdFormat.BANNER).a(banners);
            d_3.get(MaxAdFormat.LEADER).a(leaderboards);
            d_3.get(MaxAdFormat.MREC).a(mrecs);
            d_3.get(MaxAdFormat.INTERSTITIAL).a(interstitials);
            d_3.get(MaxAdFormat.REWARDED).a(rewards);
            d_3.get(MaxAdFormat.REWARDED_INTERSTITIAL).a(rewardedInterstitials);
        }
    }

    public LinkedHashSet<d> b(JSONArray jsonArray) {
        // A null array returns an empty set and leaves the one-time read unused.
        if (jsonArray == null) {
            return new LinkedHashSet<>();
        }
        LinkedHashSet<d> zones = new LinkedHashSet<>(jsonArray.length());
        synchronized (f) {
            // Only the first non-null call reads and stores the zones. Example: the first call
            // with three zones returns those three; any later call returns a new empty set, not
            // the stored one.
            if (!g) {
                b_3.b(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + jsonArray.length() + StringDecryptor.decrypt(""));
                zones = c(jsonArray);
                e_4 = zones;
                g = true;

                return zones;
            }
        }
        return zones;
    }
}
