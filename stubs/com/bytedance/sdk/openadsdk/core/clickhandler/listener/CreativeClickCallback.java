// Stand-in for the Pangle SDK's CreativeClickCallback.
package com.bytedance.sdk.openadsdk.core.clickhandler.listener;

public class CreativeClickCallback {
}
