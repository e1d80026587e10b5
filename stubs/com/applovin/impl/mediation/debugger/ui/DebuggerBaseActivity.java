// SKELETON stand-in for com.applovin.impl.mediation.debugger.ui.DebuggerBaseActivity
package com.applovin.impl.mediation.debugger.ui;

public class DebuggerBaseActivity {
}
