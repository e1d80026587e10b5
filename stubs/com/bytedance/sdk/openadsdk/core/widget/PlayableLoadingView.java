// Stand-in for the Pangle SDK's PlayableLoadingView.
package com.bytedance.sdk.openadsdk.core.widget;

public class PlayableLoadingView {
}
