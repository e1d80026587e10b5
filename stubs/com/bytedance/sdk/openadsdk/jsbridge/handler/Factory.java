// Stand-in for the Pangle SDK's Factory.
package com.bytedance.sdk.openadsdk.jsbridge.handler;

public class Factory {
}
