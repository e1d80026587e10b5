// SKELETON stand-in for com.applovin.impl.mediation.debugger.ui.a_2
package com.applovin.impl.mediation.debugger.ui;

public class a_2 {
}
