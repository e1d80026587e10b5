// Stand-in for ironSource's smash data: one network instance's unit, user, priority, timeouts and settings.
package com.ironsource.mediationsdk.adunit.c;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.model.NetworkSettings;

import java.util.Set;

public class a {
    public final IronSource.AD_UNIT adUnit;
    public final String userId;
    public final int priority;
    public final Set<ImpressionDataListener> listeners;
    public final int loadTimeout;
    public final int maxLoads;
    public final int delay;
    public final NetworkSettings settings;
    public final com.ironsource.mediationsdk.utils.b auctionSettings;

    public a(IronSource.AD_UNIT adUnit, String userId, int priority, Set<ImpressionDataListener> listeners,
             int loadTimeout, int maxLoads, int delay, NetworkSettings settings,
             com.ironsource.mediationsdk.utils.b auctionSettings) {
        this.adUnit = adUnit;
        this.userId = userId;
        this.priority = priority;
        this.listeners = listeners;
        this.loadTimeout = loadTimeout;
        this.maxLoads = maxLoads;
        this.delay = delay;
        this.settings = settings;
        this.auctionSettings = auctionSettings;
    }
}
