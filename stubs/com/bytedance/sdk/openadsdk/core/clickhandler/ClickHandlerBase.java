// Stand-in for the Pangle SDK's ClickHandlerBase.
package com.bytedance.sdk.openadsdk.core.clickhandler;

public class ClickHandlerBase {
}
