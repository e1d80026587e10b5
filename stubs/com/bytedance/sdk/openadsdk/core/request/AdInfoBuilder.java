// Stand-in for the Pangle SDK's AdInfoBuilder.
package com.bytedance.sdk.openadsdk.core.request;

public class AdInfoBuilder {
}
