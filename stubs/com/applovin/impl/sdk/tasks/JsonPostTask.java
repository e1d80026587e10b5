// Stand-in for AppLovin's task that posts a pending payload under its readable name: without data it says
// so (handleMissingData), else it posts; the ad servers are absent, so the post fails with -1009.
package com.applovin.impl.sdk.tasks;

import com.applovin.impl.sdk.CoreSdk;

import org.json.JSONObject;

public abstract class JsonPostTask extends PostRequestTask {
    public JsonPostTask(String taskName, CoreSdk sdk) {
        super(taskName, sdk);
    }

    public abstract com.applovin.impl.sdk.b.c getRequestData();

    public void onResponse(JSONObject response) {
    }

    public void handleMissingData() {
    }

    @Override
    public void run() {
        if (getRequestData() == null) {
            handleMissingData();
            return;
        }
        super.run();
    }
}
