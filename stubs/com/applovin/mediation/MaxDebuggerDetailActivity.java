// Stand-in for AppLovin MAX's public debugger network-detail activity: shows one mediated network's name
// and integration status.
package com.applovin.mediation;

public class MaxDebuggerDetailActivity extends com.applovin.impl.mediation.debugger.ui.a_2 {
    public void initialize(com.applovin.impl.mediation.debugger.a.b.b network) {
        setTitle(network.h() + " (" + (network.e() ? "adapter present" : "adapter missing") + ")");
    }
}
