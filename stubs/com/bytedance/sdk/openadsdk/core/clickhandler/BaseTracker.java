// Stand-in for the Pangle SDK's BaseTracker.
package com.bytedance.sdk.openadsdk.core.clickhandler;

public class BaseTracker {
}
