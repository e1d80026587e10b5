// Stand-in for the Pangle SDK's NormalVideoController.
package com.bytedance.sdk.openadsdk.component.reward;

public class NormalVideoController {
}
