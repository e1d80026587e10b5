// Stand-in for ironSource's interstitial configuration.
package com.ironsource.mediationsdk.model;

public class InterstitialConfig {
    public com.ironsource.mediationsdk.utils.b i = new com.ironsource.mediationsdk.utils.b();
    public int c;
    public int d;
    public int e;
}
