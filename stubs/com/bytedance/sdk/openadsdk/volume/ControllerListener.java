// Stand-in for the Pangle SDK's ControllerListener.
package com.bytedance.sdk.openadsdk.volume;

public class ControllerListener {
}
