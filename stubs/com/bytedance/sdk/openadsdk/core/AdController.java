// Stand-in for the Pangle SDK's AdController.
package com.bytedance.sdk.openadsdk.core;

public class AdController {
}
