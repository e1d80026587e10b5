// Stand-in for the Pangle SDK's JsonSerializable.
package com.bytedance.sdk.openadsdk.cache2.event.model;

public interface JsonSerializable {
}
