// Stand-in for the Pangle SDK's AdImageInfo.
package com.bytedance.sdk.openadsdk.core.request;

public class AdImageInfo {
}
