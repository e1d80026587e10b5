// Stand-in for the Pangle SDK's MonitorReporter.
package com.bytedance.sdk.openadsdk.monitor;

public class MonitorReporter {
}
