// Stand-in for the Pangle SDK's TwoSemicirclesView.
package com.bytedance.sdk.openadsdk.core.widget;

public class TwoSemicirclesView {
}
