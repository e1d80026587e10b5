// Stand-in for the Pangle SDK's RoundFrameLayout.
package com.bytedance.sdk.openadsdk.core.widget;

public class RoundFrameLayout {
}
