// Stand-in for the Pangle SDK's EventSender.
package com.bytedance.sdk.openadsdk.cache3;

public class EventSender {
}
