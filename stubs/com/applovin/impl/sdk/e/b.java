// Stand-in for AppLovin's start-up fetch of the SDK's variables. The ad servers are absent here, so there is
// nothing to fetch: the task only logs.
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.CoreSdk;

public class b extends a {
    public b(CoreSdk sdk) {
        super("TaskFetchVariables", sdk);
    }

    @Override
    public void run() {
        a("No ad server here: variables not fetched");
    }
}
