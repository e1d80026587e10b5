// Stand-in for the Pangle SDK's AdEventFlusher.
package com.bytedance.sdk.openadsdk.core;

public class AdEventFlusher {
}
