// Stand-in for AppLovin's mediated ad base: one network's ad of a MAX waterfall (its settings from the
// server answer, the adapter it loads through, when it loaded), a MaxAd for the publisher.
package com.applovin.impl.mediation.a;

import android.os.SystemClock;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

import org.json.JSONObject;

public abstract class a extends e_2 implements MaxAd {
    private volatile long loadedAtMillis;

    protected a(JSONObject responseJson, JSONObject dataJson, com.applovin.impl.mediation.g_2 adapterWrapper, CoreSdk sdk) {
        super(responseJson, dataJson, sdk);
    }

    /** A copy of this ad bound to the adapter it loads through. */
    public abstract a a(com.applovin.impl.mediation.g_2 adapterWrapper);

    /** The ad unit id. */
    public String e() {
        return getAdUnitId();
    }

    /** The network's placement id of the ad. */
    public String j() {
        return b("third_party_ad_placement_id", (String) null);
    }

    /** When the ad loaded (elapsed realtime, millis; 0 before). */
    public long m() {
        return loadedAtMillis;
    }

    @Override
    public String getAdUnitId() {
        return a("ad_unit_id", "");
    }

    @Override
    public MaxAdFormat getFormat() {
        return MaxAdFormat.formatFromString(b("ad_format", a("ad_format", (String) null)));
    }

    /** The publisher's name of the format (may be empty). */
    public String getFormatName() {
        MaxAdFormat format = getFormat();
        return format != null ? format.getLabel() : "";
    }

    /** The publisher's custom tag of the ad (none is set here). */
    public String getCustomTag() {
        return a("custom_tag", "");
    }

    /** Whether the ad is loaded and may be shown. */
    public boolean isReady() {
        return loadedAtMillis > 0;
    }

    @Override
    public String getNetworkName() {
        return b("network_name", "");
    }

    @Override
    public double getRevenue() {
        return b("revenue", -1L);
    }
}
