// Stand-in for the Pangle SDK's TTInteractionAd.
package com.bytedance.sdk.openadsdk;

public interface TTInteractionAd {
}
