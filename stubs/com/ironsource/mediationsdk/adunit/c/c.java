// Stand-in for ironSource's interstitial smash: a network instance with its adapter (none is present,
// so it never loads).
package com.ironsource.mediationsdk.adunit.c;

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter;
import com.ironsource.mediationsdk.adunit.b.d;

public class c extends b {

    public c(a data, BaseAdAdapter adapter, d manager) {
        super(data);
    }
}
