// Stand-in for the Pangle SDK's CompletionCallback.
package com.bytedance.sdk.openadsdk.volume;

public class CompletionCallback {
}
