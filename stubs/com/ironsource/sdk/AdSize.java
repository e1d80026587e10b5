// Stand-in for ironSource's banner size (dp) and label.
package com.ironsource.sdk;

public class AdSize {
    public final int width;
    public final int height;
    public final String label;

    public AdSize() {
        this(-1, -2, "");
    }

    public AdSize(int width, int height, String label) {
        this.width = width;
        this.height = height;
        this.label = label;
    }
}
