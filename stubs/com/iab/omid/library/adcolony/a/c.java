// Stand-in for the Open Measurement SDK's device-volume listener (adcolony copy).
package com.iab.omid.library.adcolony.a;

public interface c {
    void a(float volume);
}
