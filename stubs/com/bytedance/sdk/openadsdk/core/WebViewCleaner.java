// Stand-in for the Pangle SDK's WebViewCleaner.
package com.bytedance.sdk.openadsdk.core;

public class WebViewCleaner {
}
