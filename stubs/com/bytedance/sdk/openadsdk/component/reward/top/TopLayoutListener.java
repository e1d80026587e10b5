// Stand-in for the Pangle SDK's TopLayoutListener.
package com.bytedance.sdk.openadsdk.component.reward.top;

public class TopLayoutListener {
}
