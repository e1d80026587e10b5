// Stand-in for the Pangle SDK's AdManager.
package com.bytedance.sdk.openadsdk.cache3;

public interface AdManager {
}
