// Stand-in for AppLovin's task fetching the mediation debugger's data. The ad servers are absent, so the
// debugger is told at once that the fetch failed (-1009, no connection).
package com.applovin.impl.mediation.debugger.b;

import com.applovin.impl.mediation.debugger.DebuggerManager;
import com.applovin.impl.sdk.CoreSdk;

public class a extends com.applovin.impl.sdk.e.a {
    private final DebuggerManager manager;

    public a(DebuggerManager manager, CoreSdk sdk) {
        super("TaskFetchMediationDebuggerInfo", sdk);
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.a(-1009, "No connection", null);
    }
}
