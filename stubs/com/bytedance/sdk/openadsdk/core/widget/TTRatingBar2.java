// Stand-in for the Pangle SDK's TTRatingBar2.
package com.bytedance.sdk.openadsdk.core.widget;

public class TTRatingBar2 {
}
