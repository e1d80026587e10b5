/*
 * Hands each PriorityTask straight to the general thread pool to run asynchronously.
 */
package com.bytedance.sdk.openadsdk.device;

import app.task.PriorityTask;
import app.task.ThreadPools;

public class EventRelay {

    public static void register(final PriorityTask task) {

        ThreadPools.executeGeneral(task);
    }
}
