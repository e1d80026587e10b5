/*
 * Zone registry: each zone id maps to one shared instance, held in a static map under a single
 * lock. An id is either an explicit key (trimmed) or built from the size and type labels, and it
 * is always lowercased with the English locale. Size and type can be set at creation, filled in
 * lazily from attached extra JSON, or overwritten for a registered zone by a(JSONObject). b() maps
 * size and type to a MaxAdFormat. Equality and hashing use only the id.
 */
package com.applovin.impl.sdk.a;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;
import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class d {
    /**
     * Entries are only ever added, never removed. Every access holds lock b.
     */
    private static final Map<String, d> a_4 = new HashMap<>();
    private static final Object b = new Object();
    /**
     * Extra data attached by a(String, JSONObject). It is set on the shared instance, so it
     * replaces data other holders see.
     */
    private JSONObject c;
    private final String d;
    private AppLovinAdSize e_4;
    private AppLovinAdType f;

    private d(AppLovinAdSize size, AppLovinAdType type, String key) {
        // Throws when there is no key and either size or type is missing. Example: a(BANNER, null)
        // throws, while a(null, null, "z") is accepted.
        if (TextUtils.isEmpty(key) && (type == null || size == null)) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        this.e_4 = size;
        this.f = type;

        // Without an explicit id, the id is built from the size and type labels
        if (StringUtils.isValidString(key)) {
            key = key.trim();
        } else {
            key = size.getLabel() + StringDecryptor.decrypt("") + type.getLabel();
        }
        // A fixed locale keeps the lowercased id from depending on the device's default locale.
        this.d = key.toLowerCase(Locale.ENGLISH);
    }

    public static d a(AppLovinAdSize size, AppLovinAdType type) {
        return a(size, type, null);
    }

    public static d a(AppLovinAdSize size, AppLovinAdType type, String key) {
        // A candidate is built, and may throw, before the lock is taken, even when a shared
        // instance already exists.
        d zone = new d(size, type, key);
        // One shared instance per id
        synchronized (b) {
            String zoneKey = zone.d;
            // The first registration wins. Example: after a(BANNER, REGULAR, "z1"), a call to
            // a(MREC, REGULAR, "Z1 ") returns the BANNER instance and discards MREC.
            if (a_4.containsKey(zoneKey)) {
                zone = a_4.get(zoneKey);
            } else {
                a_4.put(zoneKey, zone);
            }
            return zone;
        }
    }

    public static d a(String key) {
        return a(null, null, key);
    }

    public static d a(String key, JSONObject extraData) {
        d adZone = a(key);
        adZone.c = extraData;
        return adZone;
    }

    public static void a(JSONObject json) {
        // Acts only when both keys are present, and only on a zone that is already registered; an
        // unknown id creates nothing.
        if (json != null && json.has(StringDecryptor.decrypt("")) && json.has(StringDecryptor.decrypt(""))) {
            synchronized (b) {
                String zoneKey = JsonUtils.getString(json, StringDecryptor.decrypt(""), "");
                d zone = a_4.get(zoneKey);
                if (zone != null) {
                    zone.e_4 = AppLovinAdSize.fromString(JsonUtils.getString(json, StringDecryptor.decrypt(""), ""));
                    zone.f = AppLovinAdType.fromString(JsonUtils.getString(json, StringDecryptor.decrypt(""), ""));
                }
            }
        }
    }

    public static d b(String key) {
        return a(AppLovinAdSize.INTERSTITIAL, AppLovinAdType.INCENTIVIZED, key);
    }

    public static Collection<d> f() {
        // The five built-in zones in a fixed order, returned as a read-only set.
        LinkedHashSet<d> zones = new LinkedHashSet<>(5);
        Collections.addAll(zones, g(), h(), i(), j(), k());
        return Collections.unmodifiableSet(zones);
    }

    public static d g() {
        return a(AppLovinAdSize.BANNER, AppLovinAdType.REGULAR);
    }

    public static d h() {
        return a(AppLovinAdSize.MREC, AppLovinAdType.REGULAR);
    }

    public static d i() {
        return a(AppLovinAdSize.LEADER, AppLovinAdType.REGULAR);
    }

    public static d j() {
        return a(AppLovinAdSize.INTERSTITIAL, AppLovinAdType.REGULAR);
    }

    public static d k() {
        return a(AppLovinAdSize.INTERSTITIAL, AppLovinAdType.INCENTIVIZED);
    }

    public String a() {
        return d;
    }

    @Nullable
    public MaxAdFormat b() {
        AppLovinAdSize size = c();
        if (size == AppLovinAdSize.BANNER) {
            return MaxAdFormat.BANNER;
        } else if (size == AppLovinAdSize.LEADER) {
            return MaxAdFormat.LEADER;
        } else if (size == AppLovinAdSize.MREC) {
            return MaxAdFormat.MREC;
        } else if (size == AppLovinAdSize.CROSS_PROMO) {
            return MaxAdFormat.CROSS_PROMO;
        } else if (size == AppLovinAdSize.INTERSTITIAL) {
            if (d() == AppLovinAdType.REGULAR) {
                return MaxAdFormat.INTERSTITIAL;
            } else if (d() == AppLovinAdType.INCENTIVIZED) {
                return MaxAdFormat.REWARDED;
            } else if (d() == AppLovinAdType.AUTO_INCENTIVIZED) {
                return MaxAdFormat.REWARDED_INTERSTITIAL;
            }
        } else {
            return null;
        }
        return null;
    }

    public AppLovinAdSize c() {
        // Filled from the extra data only while the field is null. Once set, later changes to the
        // extra data are not seen here.
        if (e_4 == null && JsonUtils.valueExists(c, StringDecryptor.decrypt(""))) {
            e_4 = AppLovinAdSize.fromString(JsonUtils.getString(c, StringDecryptor.decrypt(""), null));
        }

        return e_4;
    }

    public AppLovinAdType d() {
        if (f == null && JsonUtils.valueExists(c, StringDecryptor.decrypt(""))) {
            f = AppLovinAdType.fromString(JsonUtils.getString(c, StringDecryptor.decrypt(""), null));
        }

        return f;
    }

    public boolean e() {
        // Matches by id, so a keyed zone counts only if its id equals one of the built-in
        // label-based ids.
        return f().contains(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            // Ids are stored already lowercased, so this and hashCode() both work on the
            // normalized id.
            return d.equalsIgnoreCase(((d) obj).d);
        }
    }

    @Override
    public int hashCode() {
        return d.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecryptor.decrypt(""));
        // Appends the id and then the extra JSON.
        LogFormatter.appendPair(stringBuilder, d, "");
        stringBuilder.append(c)
                .append('}');

        return stringBuilder.toString();
    }
}
