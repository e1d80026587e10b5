// Stand-in for the Pangle SDK's EventFactory.
package com.bytedance.sdk.openadsdk.core;

public class EventFactory {
}
