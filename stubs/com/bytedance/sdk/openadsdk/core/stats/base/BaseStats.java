// Stand-in for the Pangle SDK's BaseStats.
package com.bytedance.sdk.openadsdk.core.stats.base;

public class BaseStats {
}
