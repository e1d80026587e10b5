// Stand-in for ironSource's interstitial listener wrapper: passes an interstitial's errors to the app's listener.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class A {
    private static final A INSTANCE = new A();


    public static A a() {
        return INSTANCE;
    }

    /** An interstitial ad failed; no app listener is set on this host, so it is only kept. */
    public void b(IronSourceError error) {
    }
}
