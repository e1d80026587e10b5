// SKELETON stand-in for com.applovin.mediation.MaxDebuggerDetailActivity
package com.applovin.mediation;

public class MaxDebuggerDetailActivity {
}
