// Stand-in for the Pangle SDK's AdClickListener.
package com.bytedance.sdk.openadsdk.core.clickhandler;

public class AdClickListener {
}
