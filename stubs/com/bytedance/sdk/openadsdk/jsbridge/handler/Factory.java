// Stand-in for the Pangle web bridge's maker of a fresh asynchronous handler per call.
package com.bytedance.sdk.openadsdk.jsbridge.handler;

import app.webbridge.BridgeBaseHandler;

public interface Factory {
    BridgeBaseHandler create();
}
