// Stand-in for the Pangle SDK's HostState.
package com.bytedance.sdk.openadsdk.core.widget;

public class HostState {
}
