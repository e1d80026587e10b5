// Stand-in for ironSource's smash base: one network instance of an ad unit.
package com.ironsource.mediationsdk.adunit.c;

public abstract class b {
    public final a data;

    protected b(a data) {
        this.data = data;
    }
}
