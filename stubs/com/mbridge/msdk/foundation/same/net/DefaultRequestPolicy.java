// Stand-in for the Mintegral SDK's default request policy: 10 s per request, no retry.
package com.mbridge.msdk.foundation.same.net;

public final class DefaultRequestPolicy extends RequestPolicy {
    public DefaultRequestPolicy() {
        super(10000, 0);
    }
}
