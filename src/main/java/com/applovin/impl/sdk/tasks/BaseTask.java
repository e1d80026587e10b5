package com.applovin.impl.sdk.tasks;

import android.content.Context;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkContext;

public abstract class BaseTask implements Runnable {

    private final Context context;
    private final Logger2 logger;
    private final String taskName;
    private final boolean background;

    public final SdkContext sdk;

    public BaseTask(String taskName, SdkContext sdk) {
        this(taskName, sdk, false);
    }

    public BaseTask(String taskName, SdkContext sdk, boolean background) {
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

    public SdkContext getSdk() {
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
        return background;
    }
}
