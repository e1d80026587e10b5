// Stand-in for AppLovin MAX's public debugger multi-ad activity: the ad-unit screen for a unit with several ads.
package com.applovin.mediation;

public class MaxDebuggerMultiAdActivity
        extends com.applovin.impl.mediation.debugger.ui.activity.MediationDebuggerActivity {
}
