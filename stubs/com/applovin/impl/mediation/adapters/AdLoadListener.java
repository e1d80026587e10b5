// SKELETON stand-in for com.applovin.impl.mediation.adapters.AdLoadListener
package com.applovin.impl.mediation.adapters;

public class AdLoadListener {
}
