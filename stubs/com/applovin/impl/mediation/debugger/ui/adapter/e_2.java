// Stand-in for AppLovin's debugger text row as the obfuscated screens use it (a section title).
package com.applovin.impl.mediation.debugger.ui.adapter;

import android.text.SpannedString;

public class e_2 extends c {
    public e_2(String text) {
        super(b.a);
        this.title = new SpannedString(text);
    }
}
