// Stand-in for the Pangle SDK's Timing.
package com.bytedance.sdk.openadsdk.core.request;

public class Timing {
}
