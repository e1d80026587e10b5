// Stand-in for AppLovin's retrying request task under its readable name. The ad servers are absent, so the
// request is answered at once with -1009 (no connection) and no retry is made.
package com.applovin.impl.sdk.tasks;

import com.applovin.impl.sdk.CoreSdk;

public abstract class RetryingRequestTask<T> extends BaseTask {
    private final Object request;

    public RetryingRequestTask(Object request, CoreSdk sdk) {
        this(request, sdk, false);
    }

    public RetryingRequestTask(Object request, CoreSdk sdk, boolean background) {
        super("RetryingRequestTask", sdk, background);
        this.request = request;
    }

    public void onSuccess(T response, int statusCode) {
        onRequestSucceeded(response, statusCode);
    }

    public void onFailure(int statusCode, String message, T errorResponse) {
        onRequestFailed(statusCode, message, errorResponse);
    }

    public void onRequestSucceeded(T response, int statusCode) {
    }

    public void onRequestFailed(int statusCode, String message, T errorResponse) {
    }

    /**
     * This setter and the four below store nothing, so the queue type, the endpoint settings and
     * the settings reset on success or failure have no effect here, unlike the SDK's own retrying
     * task, which sends its request to the configured endpoint and retries it.
     */
    public void setQueueType(Object queueType) {
    }

    /** The setting reset when the request succeeds. */
    public void setSuccessCallback(com.applovin.impl.sdk.c.b<?> setting) {
    }

    /** The setting reset when the request fails. */
    public void setErrorCallback(com.applovin.impl.sdk.c.b<?> setting) {
    }

    public void setEndpointSetting(com.applovin.impl.sdk.c.b<String> setting) {
    }

    public void setBackupEndpointSetting(com.applovin.impl.sdk.c.b<String> setting) {
    }

    @Override
    public void run() {
        logVerbose("No ad server here: " + request + " not sent");
        onFailure(-1009, "No connection", null);
    }
}
