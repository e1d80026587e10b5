// Stand-in for ironSource's ad request: which ad, of which type, for which listener.
package com.ironsource.sdk;

import com.ironsource.sdk.listeners.SdkListener;

import java.util.Map;

public class AdRequest {
    public String adId;
    public String adType;
    public boolean encoded;
    public boolean cached;
    public boolean initialized;
    public AdSize size;
    public Map<String, String> extras;
    public SdkListener listener;

    public boolean isBanner() {
        return size != null;
    }
}
