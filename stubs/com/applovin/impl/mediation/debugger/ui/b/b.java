// Stand-in for AppLovin's mediation debugger main list: sections for the SDK, the ad units and test mode, and
// the networks (with their integration state); its data comes from the debugger's fetch.
package com.applovin.impl.mediation.debugger.ui.b;

import android.content.Context;
import android.text.SpannedString;

import com.applovin.impl.mediation.debugger.model.format.AdFormatInfo;
import com.applovin.impl.mediation.debugger.ui.adapter.c;
import com.applovin.impl.mediation.debugger.ui.adapter.d;
import com.applovin.impl.mediation.debugger.ui.adapter.e_2;
import com.applovin.impl.sdk.CoreSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b extends d {
    private final Context context;
    private List<com.applovin.impl.mediation.debugger.a.b.b> networks = Collections.emptyList();
    private List<com.applovin.impl.mediation.debugger.a.a.a> adUnits = Collections.emptyList();
    private List<AdFormatInfo> adFormats = Collections.emptyList();
    private CoreSdk sdk;
    private boolean loaded;
    private boolean alertShown;
    private String alertTitle;
    private String alertMessage;

    public b(Context context) {
        super(context);
        this.context = context;
    }

    /** The debugger's data (all null when the fetch failed). */
    public void a(List<com.applovin.impl.mediation.debugger.a.b.b> networks, List<AdFormatInfo> adFormats,
                  String testDeviceAdvertisingId, String testDeviceUid, String version, CoreSdk sdk) {
        this.sdk = sdk;
        this.networks = networks != null ? networks : Collections.<com.applovin.impl.mediation.debugger.a.b.b>emptyList();
        this.adFormats = adFormats != null ? adFormats : Collections.<AdFormatInfo>emptyList();
        if (networks == null) {
            alertTitle = "Mediation debugger";
            alertMessage = "The debugger's data could not be fetched: no ad server is reachable.";
        }
        this.loaded = true;
        i();
    }

    public boolean a() {
        return loaded;
    }

    public void a(boolean alertShown) {
        this.alertShown = alertShown;
    }

    /** Whether the alert was shown. */
    public boolean c() {
        return alertShown;
    }

    public CoreSdk d() {
        return sdk;
    }

    public List<com.applovin.impl.mediation.debugger.a.a.a> e() {
        return adUnits;
    }

    public String f() {
        return alertTitle;
    }

    public String g() {
        return alertMessage;
    }

    public List<com.applovin.impl.mediation.debugger.a.b.b> h() {
        return networks;
    }

    @Override
    public int b() {
        return 2;
    }

    @Override
    public int a(int section) {
        return c(section).size();
    }

    @Override
    public c b(int section) {
        return new e_2(section == 0 ? "APP INFO" : "NETWORKS");
    }

    @Override
    public List<c> c(int section) {
        List<c> rows = new ArrayList<>();
        if (section == 0) {
            rows.add(c.a(c.b.d).a("Package").b(context.getPackageName()).a());
            rows.add(c.a(c.b.d).a("SDK version").b(com.applovin.sdk.AppLovinSdk.VERSION).a());
            rows.add(c.a(c.b.d).a("Ad formats").b(String.valueOf(adFormats.size())).a());
        } else {
            for (com.applovin.impl.mediation.debugger.a.b.b network : networks) {
                rows.add(new com.applovin.impl.mediation.debugger.ui.b.a.a(network, context));
            }
            if (rows.isEmpty()) rows.add(c.a(c.b.c).a(new SpannedString("No networks")).a());
        }
        return rows;
    }
}
