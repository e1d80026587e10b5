// Stand-in for the Pangle SDK's FullInteractionStyleView.
package com.bytedance.sdk.openadsdk.component.reward.view;

public class FullInteractionStyleView {
}
