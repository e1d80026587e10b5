// Stand-in for the Pangle SDK's TTNativeExpressAd.
package com.bytedance.sdk.openadsdk;

public class TTNativeExpressAd {
}
