// Stand-in for AppLovin's public video playback callbacks.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
