// Stand-in for Google Play services measurement internals (not served): the argument-count check.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzh {
    private zzh() {
    }

    public static void zzh(String name, int count, List<?> args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(name + " operation requires " + count + " parameters found " + args.size());
        }
    }
}
