// Stand-in for the Pangle SDK's IoUtils.
package com.bytedance.sdk.openadsdk.core.request;

public class IoUtils {
}
