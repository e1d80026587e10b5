/*
 * Lookup table from a BaseFontType ordinal to a case number, where EN maps to 1 and KH maps to 2.
 */
package ui.dialog.base;

import brameno.library.base.BaseFontType;

public class FontTypeIds {
    public static final int[] fontTypes;

    // Switch indexes for the BaseFontType values
    static {
        fontTypes = new int[2];
        fontTypes[BaseFontType.EN.ordinal()] = 1;
        fontTypes[BaseFontType.KH.ordinal()] = 2;
    }
}
