// Stand-in for the Pangle SDK's completion callback.
package com.bytedance.sdk.openadsdk.volume;

public interface CompletionCallback {
    void onComplete();
}
