// Stand-in for the Open Measurement SDK's device-volume listener (inmobi copy).
package com.iab.omid.library.inmobi.a;

public interface c {
    void a(float volume);
}
