// Stand-in for the Pangle SDK's AdEventReporter.
package com.bytedance.sdk.openadsdk.event;

public class AdEventReporter {
}
