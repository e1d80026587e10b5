// Stand-in for the Pangle SDK's ClickInfo.
package com.bytedance.sdk.openadsdk.core.report.click;

public class ClickInfo {
}
