// Stand-in for the Pangle SDK's JsEnvType.
package com.bytedance.sdk.openadsdk.jsbridge2;

public class JsEnvType {
}
