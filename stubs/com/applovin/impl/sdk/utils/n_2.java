// Stand-in for AppLovin's test-device check for the start-up log: whether this device is a test device
// (none is registered here).
package com.applovin.impl.sdk.utils;

public class n_2 {
    public static boolean a(com.applovin.impl.sdk.CoreSdk sdk) {
        return false;
    }
}
