// Stand-in for the Pangle SDK's AdEventRequest.
package com.bytedance.sdk.openadsdk.cache2.event.model;

public class AdEventRequest {
}
