// SKELETON stand-in for com.applovin.impl.sdk.stats.RequestStats
package com.applovin.impl.sdk.stats;

public class RequestStats {
}
