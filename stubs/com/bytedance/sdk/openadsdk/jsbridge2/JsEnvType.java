// Stand-in for the Pangle playable bridge's environment kinds.
package com.bytedance.sdk.openadsdk.jsbridge2;

public enum JsEnvType {
    FIRST, SECOND, THIRD, FOURTH, FIFTH, OTHER
}
