// Stand-in for the Pangle SDK's DeviceInfoProvider.
package com.bytedance.sdk.openadsdk.core;

public class DeviceInfoProvider {
}
