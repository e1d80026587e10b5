// Stand-in for the Pangle SDK's SizeProvider.
package com.bytedance.sdk.openadsdk.volume;

public class SizeProvider {
}
