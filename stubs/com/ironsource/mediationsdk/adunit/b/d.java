// Stand-in for ironSource's ad-unit manager base: the unit's data and its networks' "smash" instances.
package com.ironsource.mediationsdk.adunit.b;

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.model.NetworkSettings;

import java.util.Set;

public abstract class d {
    public final a h;
    public final Set<ImpressionDataListener> f;
    public int c_3;
    public int d_3;
    public int e_4;

    public d(a data, Set<ImpressionDataListener> listeners) {
        this.h = data;
        this.f = listeners;
        this.c_3 = data.d;
        this.d_3 = data.e;
        this.e_4 = data.f;
    }

    /** The smash (network instance) of one network. */
    public abstract com.ironsource.mediationsdk.adunit.c.b a(NetworkSettings providerSettings, BaseAdAdapter adapter,
                                                            int priority);
}
