// Stand-in for AppLovin's debugger list position: a row's section and its index within the section.
package com.applovin.impl.mediation.debugger.ui.adapter;

public class ListItemPosition {
    private final int section;
    private final int row;

    public ListItemPosition(int section, int row) {
        this.section = section;
        this.row = row;
    }

    public int getSection() {
        return section;
    }

    /** The section (the name the obfuscated debugger screens use). */
    public int a() {
        return section;
    }

    /** The row within the section. */
    public int b() {
        return row;
    }
}
