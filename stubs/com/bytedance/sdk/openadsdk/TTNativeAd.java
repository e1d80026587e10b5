// Stand-in for the Pangle SDK's TTNativeAd.
package com.bytedance.sdk.openadsdk;

public class TTNativeAd {
}
