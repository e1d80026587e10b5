// Stand-in for the Pangle SDK's FullScreenCacheManager.
package com.bytedance.sdk.openadsdk.component.reward;

public class FullScreenCacheManager {
}
