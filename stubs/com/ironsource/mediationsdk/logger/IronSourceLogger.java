// Stand-in for ironSource's logger base: log tags.
package com.ironsource.mediationsdk.logger;

public abstract class IronSourceLogger {
    public enum IronSourceTag {
        /**
         * This stub has only NATIVE, while ironSource's IronSourceTag also has API, CALLBACK,
         * NETWORK, INTERNAL and others.
         */
        NATIVE
    }
}
