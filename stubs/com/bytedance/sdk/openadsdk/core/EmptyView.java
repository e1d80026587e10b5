// Stand-in for the Pangle SDK's EmptyView.
package com.bytedance.sdk.openadsdk.core;

public class EmptyView {
}
