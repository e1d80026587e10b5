// Stand-in for AppLovin's JSON POST task base under its readable name: builds the body (populateJson /
// buildRequestJson) for the endpoint and posts it. The ad servers are absent, so every post fails with
// -1009 (no connection) and the task's failure handling runs.
package com.applovin.impl.sdk.tasks;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.network.NetworkClient;

import org.json.JSONObject;

public abstract class PostRequestTask extends BaseTask {
    public PostRequestTask(String taskName, CoreSdk sdk) {
        super(taskName, sdk);
    }

    public String getEndpoint() {
        return getEndpointPath();
    }

    public String getEndpointPath() {
        return "";
    }

    public void populateJson(JSONObject body) {
        buildRequestJson(body);
    }

    public void buildRequestJson(JSONObject body) {
    }

    /** A failed post (its status code). */
    public void handleError(int code) {
        onFailure(code);
    }

    public void onFailure(int code) {
    }

    public int getAttemptLimit() {
        return 1;
    }

    public JSONObject buildBaseJson() {
        JSONObject body = new JSONObject();
        populateJson(body);
        return body;
    }

    public void postJson(JSONObject body, NetworkClient.ResponseCallback<JSONObject> callback) {
        logVerbose("No ad server here: " + getEndpoint() + " not posted");
        callback.onFailure(-1009, "No connection", null);
    }

    @Override
    public void run() {
        postJson(buildBaseJson(), new NetworkClient.ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response, int statusCode) {
            }

            @Override
            public void onFailure(int statusCode, String message, JSONObject errorResponse) {
                handleError(statusCode);
            }
        });
    }
}
