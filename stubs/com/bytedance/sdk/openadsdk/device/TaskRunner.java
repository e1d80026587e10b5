// Stand-in for the Pangle SDK's TaskRunner.
package com.bytedance.sdk.openadsdk.device;

public class TaskRunner {
}
