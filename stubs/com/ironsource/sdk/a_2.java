// Stand-in for ironSource's banner size: width and height (dp) and its label.
package com.ironsource.sdk;

public class a_2 {
    public final int a;
    public final int b;

    public a_2() {
        this(-1, -2, "");
    }

    public a_2(int width, int height, String label) {
        this.a = width;
        this.b = height;
    }
}
