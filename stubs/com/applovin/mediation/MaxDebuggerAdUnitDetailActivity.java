// Stand-in for AppLovin MAX's public debugger ad-unit-detail activity: shows one ad unit's name.
package com.applovin.mediation;

import com.applovin.impl.sdk.CoreSdk;

public class MaxDebuggerAdUnitDetailActivity extends com.applovin.impl.mediation.debugger.ui.a_2 {
    public void initialize(com.applovin.impl.mediation.debugger.a.a.a adUnit, Object network, CoreSdk sdk) {
        setTitle(String.valueOf(adUnit));
    }
}
