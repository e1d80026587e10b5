// Stand-in for the Pangle SDK's JsMessageListener.
package com.bytedance.sdk.openadsdk.jsbridge2;

public class JsMessageListener {
}
