// Stand-in for ironSource's auction settings: how many auction trials and the auction timeout (ms).
package com.ironsource.mediationsdk.utils;

public class b {
    public int e;
    public long i;
}
