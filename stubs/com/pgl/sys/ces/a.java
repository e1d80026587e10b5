// Stand-in for the Pangle anti-fraud (pgl ces) native module's entry; the native library is absent, so it yields no data.
package com.pgl.sys.ces;

import android.content.Context;

public final class a {
    private a() {
    }

    /** Runs a native request (report data, token, response check); without the native library there is no result. */
    public static Object meta(int request, Context context, Object argument) {
        return null;
    }
}
