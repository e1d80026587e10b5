// Stand-in for the Open Measurement SDK's device-volume listener (ironsrc copy).
package com.iab.omid.library.ironsrc.a;

public interface c {
    void a(float volume);
}
