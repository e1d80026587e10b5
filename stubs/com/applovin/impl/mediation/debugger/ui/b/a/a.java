// Stand-in for AppLovin's mediation debugger network row: a row for one network (its name, and its
// integration status as the detail line).
package com.applovin.impl.mediation.debugger.ui.b.a;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannedString;

import com.applovin.impl.mediation.debugger.ui.adapter.c;

public class a extends c {
    private final com.applovin.impl.mediation.debugger.a.b.b network;

    public a(com.applovin.impl.mediation.debugger.a.b.b network, Context context) {
        super(c.b.d);
        this.network = network;
        this.title = new SpannedString(network.h());
        this.subtitle = new SpannedString(network.e() ? "Adapter present" : "Adapter missing");
        this.textColor = network.e() ? Color.BLACK : Color.RED;
        this.clickable = true;
    }

    /** The network. */
    public com.applovin.impl.mediation.debugger.a.b.b d() {
        return network;
    }
}
