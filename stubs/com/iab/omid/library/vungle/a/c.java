// Stand-in for the Open Measurement SDK's device-volume listener (vungle copy).
package com.iab.omid.library.vungle.a;

public interface c {
    void a(float volume);
}
