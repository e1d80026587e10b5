// SKELETON stand-in for com.applovin.impl.mediation.ads.base.MediatedAdListener
package com.applovin.impl.mediation.ads.base;

public class MediatedAdListener {
}
