// SKELETON stand-in for com.applovin.impl.sdk.cache.d
package com.applovin.impl.sdk.cache;

public class d {
}
