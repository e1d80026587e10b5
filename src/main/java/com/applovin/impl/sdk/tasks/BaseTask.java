/*
 * Common base for SDK runnables. The constructor captures the SDK, its logger and its context
 * once, and every log call is tagged with the task name. The two-argument constructor marks the
 * task as not running in the background.
 */
package com.applovin.impl.sdk.tasks;

import android.content.Context;

import com.applovin.impl.sdk.SdkLogger;
import com.applovin.impl.sdk.CoreSdk;

public abstract class BaseTask implements Runnable {

    private final Context context;
    private final SdkLogger logger;
    private final String taskName;
    private final boolean background;

    public final CoreSdk sdk;

    public BaseTask(String taskName, CoreSdk sdk) {
        this(taskName, sdk, false);
    }

    public BaseTask(String taskName, CoreSdk sdk, boolean background) {
        // sdk must not be null, because its logger and context are read right away; the task then
        // keeps these references for its lifetime.
        this.taskName = taskName;
        this.sdk = sdk;
        this.logger = sdk.getLogger();
        this.context = sdk.getContext();
        this.background = background;
    }

    public void logInfo(String message) {
        logger.info(taskName, message);
    }
    public void logError(String message, Throwable th) {
        logger.error(taskName, message, th);
    }
    public void logWarning(String message) {
        logger.warn(taskName, message);
    }
    public void logDebug(String message) {
        logger.debug(taskName, message);
    }

    public CoreSdk getSdk() {
        return sdk;
    }

    public void logVerbose(String message) {
        logger.verbose(taskName, message);
    }

    public String getTaskName() {
        return taskName;
    }

    public Context getContext() {
        return context;
    }

    public boolean isBackground() {
        // Returns the flag given at construction; BaseTask itself does nothing with it.
        return background;
    }
}
