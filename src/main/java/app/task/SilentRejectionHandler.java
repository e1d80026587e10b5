/*
 * Rejection handler that discards the rejected task without throwing, logging or running it.
 */
package app.task;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * JUST IGNORE REJECTION TASKS
 */
public final class SilentRejectionHandler implements RejectedExecutionHandler {

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
    }
}
