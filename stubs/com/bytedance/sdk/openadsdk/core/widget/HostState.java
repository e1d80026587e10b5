// Stand-in for the Pangle SDK's traffic-tip widget state: the action the user picked on the tip.
package com.bytedance.sdk.openadsdk.core.widget;

public class HostState {
    public enum Action { PAUSE, CLOSE, CONTINUE }
}
