// Stand-in for the Pangle SDK's ExpressDialog.
package com.bytedance.sdk.openadsdk.core;

public class ExpressDialog {
}
