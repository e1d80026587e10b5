// Stand-in for the Pangle SDK's WebViewClientHandler.
package com.bytedance.sdk.openadsdk.core.widget.web;

public class WebViewClientHandler {
}
