// Stand-in for the Mintegral SDK's extra request parameter that a mediation host would hand in; none is here.
package com.mbridge.msdk.foundation.same.net;

public final class ExtraParamProvider {
    private ExtraParamProvider() {
    }

    public static String getValue() {
        return "";
    }
}
