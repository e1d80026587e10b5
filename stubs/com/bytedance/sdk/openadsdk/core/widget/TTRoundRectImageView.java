// Stand-in for the Pangle SDK's TTRoundRectImageView.
package com.bytedance.sdk.openadsdk.core.widget;

public class TTRoundRectImageView {
}
