// Stand-in for the Pangle SDK's ListenerManagerFactory.
package com.bytedance.sdk.openadsdk.multipro.binder;

public class ListenerManagerFactory {
}
