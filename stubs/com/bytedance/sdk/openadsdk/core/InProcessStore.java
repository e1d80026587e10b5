// Stand-in for the Pangle SDK's InProcessStore.
package com.bytedance.sdk.openadsdk.core;

public class InProcessStore {
}
