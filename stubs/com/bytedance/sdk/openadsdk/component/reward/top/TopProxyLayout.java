// Stand-in for the Pangle SDK's TopProxyLayout.
package com.bytedance.sdk.openadsdk.component.reward.top;

public class TopProxyLayout {
}
