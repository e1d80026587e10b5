// Stand-in for the Pangle SDK's CompatUtils.
package com.bytedance.sdk.openadsdk.device;

public class CompatUtils {
}
