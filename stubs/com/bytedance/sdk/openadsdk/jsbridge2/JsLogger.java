// Stand-in for the Pangle SDK's JsLogger.
package com.bytedance.sdk.openadsdk.jsbridge2;

public class JsLogger {
}
