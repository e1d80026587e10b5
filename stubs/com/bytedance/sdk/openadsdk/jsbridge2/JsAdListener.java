// Stand-in for the Pangle SDK's JsAdListener.
package com.bytedance.sdk.openadsdk.jsbridge2;

public class JsAdListener {
}
