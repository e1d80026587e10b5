// Stand-in for ironSource's ad-unit data: the unit, user, networks and its timeouts and auction settings.
package com.ironsource.mediationsdk.adunit.b;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.NetworkSettings;

import java.util.List;

public class a {
    public final String b;
    public final int d;
    public final int e;
    public final int f;
    public final com.ironsource.mediationsdk.utils.b h;

    public a(IronSource.AD_UNIT adUnit, String userId, List<NetworkSettings> providers,
             com.ironsource.mediationsdk.utils.b auctionSettings, int loadTimeout, int maxLoads, int delay, int count) {
        this.b = userId;
        this.h = auctionSettings;
        this.d = loadTimeout;
        this.e = maxLoads;
        this.f = delay;
    }
}
