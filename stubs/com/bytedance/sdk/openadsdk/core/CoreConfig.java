// Stand-in for the Pangle SDK's CoreConfig.
package com.bytedance.sdk.openadsdk.core;

public class CoreConfig {
}
