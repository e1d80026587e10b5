// Stand-in for the Pangle SDK's RemoteCursor.
package com.bytedance.sdk.openadsdk.multipro.aidl;

public class RemoteCursor {
}
