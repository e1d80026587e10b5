// Stand-in for the Pangle SDK's RatioImageView.
package com.bytedance.sdk.openadsdk.component.reward.view;

public class RatioImageView {
}
