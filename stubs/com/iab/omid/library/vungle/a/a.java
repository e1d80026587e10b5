// Stand-in for the Open Measurement SDK's volume converter (vungle copy): stream volume to a 0..1 fraction.
package com.iab.omid.library.vungle.a;

public class a {
    public float a(int current, int max) {
        if (max <= 0 || current <= 0) return 0f;
        float fraction = current / (float) max;
        return fraction > 1f ? 1f : fraction;
    }
}
