// Stand-in for AppLovin's per-ad stats tracker: when the ad was shown, whether it was cached and how it ended.
package com.applovin.impl.sdk.d;

import com.applovin.impl.sdk.CoreSdk;

public class d {
    private long shownAt;

    public d(Object ad, CoreSdk sdk) {
    }

    /** The ad was shown. */
    public void b() {
        shownAt = System.currentTimeMillis();
    }

    /** Whether the ad was cached before it was shown (1) or not (0). */
    public void b(long precachedFlag) {
    }

    /** The ad finished. */
    public void f() {
    }

    /** The ad's video started (counts as shown). */
    public void g() {
        if (shownAt == 0) b();
    }

    /** Records that the ad's resources were cached. */
    public static void a(com.applovin.impl.sdk.a.g_2 ad, CoreSdk sdk) {
        sdk.R().a(f_2.a_4);
    }

    /** Records how long caching the ad took. */
    public static void a(long millis, com.applovin.impl.sdk.a.g_2 ad, CoreSdk sdk) {
        sdk.R().b(f_2.e_4, millis);
    }

    /** Records the bytes and failures of caching the ad's resources. */
    public static void a(e_2 cacheStats, com.applovin.impl.sdk.AppLovinAdBase ad, CoreSdk sdk) {
        if (cacheStats != null) sdk.R().b(f_2.f, cacheStats.a());
    }
}
