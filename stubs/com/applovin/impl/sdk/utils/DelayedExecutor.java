// Stand-in for AppLovin's delayed run helper: runs a task on the SDK's task manager after a delay.
package com.applovin.impl.sdk.utils;

public class DelayedExecutor {
    public static void executeDelayed(long delayMillis, com.applovin.impl.sdk.CoreSdk sdk, Runnable task) {
        sdk.Q().a(task, com.applovin.impl.sdk.tasks.TaskManager.a.a_4, delayMillis);
    }
}
