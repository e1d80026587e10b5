/*
 * Interstitial form of the ad unit base d. The constructor packs the interstitial ad unit, user
 * id, provider list, four values from InterstitialConfig and count into an adunit.b.a for the
 * superclass, together with the impression listeners. a is the per-provider factory: it builds an
 * adunit.c.a from the provider settings, priority and inherited fields, then wraps it with the
 * adapter and this unit in an adunit.c.c.
 */
package com.ironsource.mediationsdk.adunit.b;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.ironsource.mediationsdk.model.InterstitialConfig;

import java.util.List;
import java.util.Set;

/**
 * The type Interstitial ad unit.
 */
public final class InterstitialAdUnit extends d {
    /**
     * Instantiates a new Interstitial ad unit.
     */
    public InterstitialAdUnit(List<NetworkSettings> providerList, InterstitialConfig jsonConfig, String userId,
               int count, Set<ImpressionDataListener> listeners) {
        super(new com.ironsource.mediationsdk.adunit.b.a(IronSource.AD_UNIT.INTERSTITIAL,
                        userId, providerList,
                        jsonConfig.i,
                        jsonConfig.c,
                        jsonConfig.d,
                        jsonConfig.e, count),
                listeners);
    }

    @Override
    final public com.ironsource.mediationsdk.adunit.c.b a(NetworkSettings providerSettings, BaseAdAdapter baseAdAdapter, int providerPriority) {
        com.ironsource.mediationsdk.adunit.c.a smash = new com.ironsource.mediationsdk.adunit.c.a(IronSource.AD_UNIT.INTERSTITIAL, this.h.b, providerPriority, this.f, this.c_3, this.d_3,
                this.e_4, providerSettings, this.h.h);
        return new com.ironsource.mediationsdk.adunit.c.c(smash, baseAdAdapter, this);
    }
}
