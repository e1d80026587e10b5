// Stand-in for the Pangle SDK's ClickTouchListener.
package com.bytedance.sdk.openadsdk.core.click;

public class ClickTouchListener {
}
