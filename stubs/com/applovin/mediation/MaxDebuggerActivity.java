// Stand-in for AppLovin MAX's public mediation-debugger activity: the debugger's main screen (the SDK's
// own screen code is its base class).
package com.applovin.mediation;

public class MaxDebuggerActivity extends com.applovin.impl.mediation.debugger.ui.b.a_2 {
}
