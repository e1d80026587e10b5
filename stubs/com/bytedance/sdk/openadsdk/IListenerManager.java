// Stand-in for the Pangle SDK's IListenerManager.
package com.bytedance.sdk.openadsdk;

public class IListenerManager {
}
