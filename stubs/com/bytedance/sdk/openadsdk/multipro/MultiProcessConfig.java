// Stand-in for the Pangle SDK's MultiProcessConfig.
package com.bytedance.sdk.openadsdk.multipro;

public class MultiProcessConfig {
}
