// Stand-in for AppLovin's public ad display/hide callbacks.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
}
