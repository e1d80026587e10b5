// SKELETON stand-in for com.applovin.impl.sdk.ToggleSetting
package com.applovin.impl.sdk;

public class ToggleSetting {
}
