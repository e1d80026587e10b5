// Stand-in for the Pangle SDK's EventCallback.
package com.bytedance.sdk.openadsdk.c.timing;

public class EventCallback {
}
