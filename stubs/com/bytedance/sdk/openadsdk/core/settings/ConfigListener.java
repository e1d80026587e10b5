// Stand-in for the Pangle SDK's ConfigListener.
package com.bytedance.sdk.openadsdk.core.settings;

public interface ConfigListener {
}
