// Stand-in for the Pangle SDK's run state: whether the app-open report is still due.
package com.bytedance.sdk.openadsdk.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SdkState {
    public static final AtomicBoolean reportFlag = new AtomicBoolean(true);

    private SdkState() {
    }
}
