// Stand-in for the Pangle SDK's WrappedCursor.
package com.bytedance.sdk.openadsdk.multipro.aidl;

public class WrappedCursor {
}
