// Stand-in for the Pangle SDK's AdGlobals.
package com.bytedance.sdk.openadsdk.core;

public class AdGlobals {
}
