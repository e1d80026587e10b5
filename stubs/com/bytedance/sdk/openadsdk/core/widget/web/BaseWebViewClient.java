// Stand-in for the Pangle SDK's BaseWebViewClient.
package com.bytedance.sdk.openadsdk.core.widget.web;

public class BaseWebViewClient {
}
