// Stand-in for the Pangle SDK's JsBridgeHost.
package com.bytedance.sdk.openadsdk.jsbridge2;

public class JsBridgeHost {
}
