// Stand-in for AppLovin MAX's public debugger ad-units list activity (the SDK's screen code is its base class).
package com.applovin.mediation;

public class MaxDebuggerAdUnitsListActivity extends com.applovin.impl.mediation.debugger.ui.a.c {
}
