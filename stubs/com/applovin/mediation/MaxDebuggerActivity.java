// SKELETON stand-in for com.applovin.mediation.MaxDebuggerActivity
package com.applovin.mediation;

public class MaxDebuggerActivity {
}
