// Stand-in for the Pangle SDK's click-and-touch listener of an ad view (a click listener that also tracks the touches).
package com.bytedance.sdk.openadsdk.core.click;

import com.bytedance.sdk.openadsdk.core.clickhandler.AdClickListener;

public interface ClickTouchListener extends AdClickListener {
}
