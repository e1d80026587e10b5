// Stand-in for the Pangle SDK's StatsReporter.
package com.bytedance.sdk.openadsdk.cache2;

public class StatsReporter {
}
