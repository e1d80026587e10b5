// Stand-in for the Pangle SDK's BinderProvider.
package com.bytedance.sdk.openadsdk.multipro.aidl;

public class BinderProvider {
}
