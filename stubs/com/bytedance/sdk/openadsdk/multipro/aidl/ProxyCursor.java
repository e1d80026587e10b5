// Stand-in for the Pangle SDK's ProxyCursor.
package com.bytedance.sdk.openadsdk.multipro.aidl;

public class ProxyCursor {
}
