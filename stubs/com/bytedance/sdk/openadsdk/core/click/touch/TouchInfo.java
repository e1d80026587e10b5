// Stand-in for the Pangle SDK's TouchInfo.
package com.bytedance.sdk.openadsdk.core.click.touch;

public class TouchInfo {
}
