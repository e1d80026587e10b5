// Stand-in for AppLovin MAX's public debugger test-network activity (the SDK's screen code is its base class).
package com.applovin.mediation;

public class MaxDebuggerTestLiveNetworkActivity extends com.applovin.impl.mediation.debugger.ui.e.a {
}
