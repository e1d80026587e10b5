// Stand-in for the Pangle SDK's AdSlot.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
}
