// Stand-in for Google Mobile Ads internals (not served): its debug log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzazk {
    private zzazk() {
    }

    public static void zzdy(String message) {
        Log.d("Ads", message);
    }
}
