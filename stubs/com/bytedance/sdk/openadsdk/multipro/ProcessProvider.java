// Stand-in for the Pangle SDK's ProcessProvider.
package com.bytedance.sdk.openadsdk.multipro;

public interface ProcessProvider {
}
