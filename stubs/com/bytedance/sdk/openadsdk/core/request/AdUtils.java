// Stand-in for the Pangle SDK's AdUtils.
package com.bytedance.sdk.openadsdk.core.request;

public class AdUtils {
}
