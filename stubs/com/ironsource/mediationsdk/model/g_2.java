// Stand-in for ironSource's ad-unit configuration: timeouts, capping and auction settings.
package com.ironsource.mediationsdk.model;

public class g_2 {
    public long b;
    public int e;
    public int f;
    public com.ironsource.mediationsdk.utils.b g = new com.ironsource.mediationsdk.utils.b();
}
