// Stand-in for the Pangle SDK's DislikeManager.
package com.bytedance.sdk.openadsdk.dislike;

public class DislikeManager {
}
