// Stand-in for the Pangle SDK's AdDislikeImpl.
package com.bytedance.sdk.openadsdk.dislike;

public class AdDislikeImpl {
}
