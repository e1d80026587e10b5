// Stand-in for AppLovin's ad source: where an ad came from (unknown, primary zone, custom zone, ...).
package com.applovin.impl.sdk.a;

public enum b {
    b, c, d, e_4
}
