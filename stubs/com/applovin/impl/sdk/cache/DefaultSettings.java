// SKELETON stand-in for com.applovin.impl.sdk.cache.DefaultSettings
package com.applovin.impl.sdk.cache;

public class DefaultSettings {
}
