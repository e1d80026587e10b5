// Stand-in for the Pangle SDK's RatioFrameLayout.
package com.bytedance.sdk.openadsdk.core.widget;

public class RatioFrameLayout {
}
