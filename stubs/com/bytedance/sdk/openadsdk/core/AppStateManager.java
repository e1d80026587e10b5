// Stand-in for the Pangle SDK's AppStateManager.
package com.bytedance.sdk.openadsdk.core;

public class AppStateManager {
}
