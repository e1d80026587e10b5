// Stand-in for the Pangle SDK's AdRequestTracker.
package com.bytedance.sdk.openadsdk.core;

public class AdRequestTracker {
}
