// Stand-in for AppLovin's zone load tracker of one ad format: records how the format's zones load (loaded,
// failed with a code, shown) and reports each change with the m_2 task.
package com.applovin.impl.sdk.a;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    /** A load status: a number and a name. */
    public enum b {
        a_4(0, "unknown"), b(1, "loaded"), c(2, "failed"), d(3, "shown"), e_4(4, "loaded_by_wrapping_sdk"), f(5, "no_format");

        private final int code;
        private final String label;

        b(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public int a() {
            return code;
        }

        public String b() {
            return label;
        }
    }

    /** A load listener that records the zone's result before passing it on. */
    public static class a implements AppLovinAdLoadListener {
        private final d zone;
        private final AppLovinAdLoadListener listener;
        private final CoreSdk sdk;
        private boolean wrappingSdk;

        public a(d zone, AppLovinAdLoadListener listener, CoreSdk sdk) {
            this.zone = zone;
            this.listener = listener;
            this.sdk = sdk;
        }

        /** Whether the load is made for a wrapping SDK. */
        public void a(boolean wrappingSdk) {
            this.wrappingSdk = wrappingSdk;
        }

        @Override
        public void adReceived(AppLovinAd ad) {
            if (ad instanceof AppLovinAdBase) sdk.Z().a((AppLovinAdBase) ad, true, wrappingSdk);
            if (listener != null) listener.adReceived(ad);
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            sdk.Z().a(zone, wrappingSdk, errorCode);
            if (listener != null) listener.failedToReceiveAd(errorCode);
        }
    }

    private final MaxAdFormat format;
    private final CoreSdk sdk;
    private final List<d> zones = new ArrayList<>();
    private b status = b.a_4;

    public f_2(MaxAdFormat format, CoreSdk sdk) {
        this.format = format;
        this.sdk = sdk;
    }

    /** The zones of this format. */
    public synchronized void a(ArrayList<d> zones) {
        this.zones.clear();
        this.zones.addAll(zones);
    }

    /** An ad of the format loaded. */
    public void a(AppLovinAdBase ad, boolean successful, boolean wrappingSdk) {
        report(successful ? (wrappingSdk ? b.e_4 : b.b) : b.c, event(ad.getAdZone(), 0));
    }

    /** A zone of the format failed (or loaded) with a code. */
    public void a(d zone, boolean wrappingSdk, int errorCode) {
        report(b.c, event(zone, errorCode));
    }

    /** An ad of the format was shown. */
    public void a() {
        report(b.d, new JSONArray());
    }

    /** A zone without a format failed with a code. */
    public static void a(d zone, int errorCode, CoreSdk sdk) {
        sdk.Q().a(new com.applovin.impl.sdk.e.m_2(b.f, b.f, event(zone, errorCode), null, sdk));
    }

    private static JSONArray event(d zone, int errorCode) {
        JSONObject event = new JSONObject();
        JsonUtils.putString(event, "zone_id", zone != null ? zone.a() : null);
        JsonUtils.putInt(event, "error_code", errorCode);
        JSONArray events = new JSONArray();
        events.put(event);
        return events;
    }

    private void report(b newStatus, JSONArray events) {
        b previous;
        synchronized (this) {
            previous = status;
            status = newStatus;
        }
        sdk.Q().a(new com.applovin.impl.sdk.e.m_2(newStatus, previous, events, format, sdk));
    }
}
