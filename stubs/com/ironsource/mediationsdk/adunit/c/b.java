// Stand-in for ironSource's smash base: one network instance of an ad unit.
package com.ironsource.mediationsdk.adunit.c;

public abstract class b {

    protected b(a data) {
    }
}
