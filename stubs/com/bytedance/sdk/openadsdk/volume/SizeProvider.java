// Stand-in for the Pangle SDK's provider of an ad page's size.
package com.bytedance.sdk.openadsdk.volume;

public interface SizeProvider {
    int getHeight();

    int getWidth();
}
