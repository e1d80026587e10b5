// Stand-in for ironSource's smash data: one network instance's unit, user, priority, timeouts and settings.
package com.ironsource.mediationsdk.adunit.c;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.model.NetworkSettings;

import java.util.Set;

public class a {

    public a(IronSource.AD_UNIT adUnit, String userId, int priority, Set<ImpressionDataListener> listeners,
             int loadTimeout, int maxLoads, int delay, NetworkSettings settings,
             com.ironsource.mediationsdk.utils.b auctionSettings) {
    }
}
