// Stand-in for the Pangle SDK's ConfigKeysI.
package com.bytedance.sdk.openadsdk.core.request;

public class ConfigKeysI {
}
