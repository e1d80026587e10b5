// Stand-in for the Pangle SDK's BaseListenerManager.
package com.bytedance.sdk.openadsdk.multipro.aidl.reward;

public class BaseListenerManager {
}
