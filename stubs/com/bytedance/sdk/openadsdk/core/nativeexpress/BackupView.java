// Stand-in for the Pangle SDK's BackupView.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class BackupView {
}
