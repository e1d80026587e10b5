// SKELETON stand-in for com.applovin.impl.mediation.MaxMediatedNetworkInfoImpl
package com.applovin.impl.mediation;

public class MaxMediatedNetworkInfoImpl {
}
