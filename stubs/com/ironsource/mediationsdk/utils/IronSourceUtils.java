// Stand-in for ironSource's IronSourceUtils: the event time stamp.
package com.ironsource.mediationsdk.utils;

public class IronSourceUtils {
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }
}
