/*
 * Holds one public static array of six strings produced by decrypt when the class loads.
 */
package com.applovin.impl.a;

import static app.strings.StringDecryptor.decrypt;

public class h_2 {
    public static final String[] a_4 = {
            decrypt(""),
            decrypt(""),
            decrypt(""),
            decrypt(""),
            decrypt(""),
            decrypt("")
    };
}
