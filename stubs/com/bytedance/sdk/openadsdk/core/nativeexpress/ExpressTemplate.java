// Stand-in for the Pangle SDK's ExpressTemplate.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class ExpressTemplate {
}
