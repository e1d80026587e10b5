// Stand-in for AppLovin's task base as its obfuscated tasks extend it: a named task of the SDK core, built on
// the readable BaseTask, with the log calls and accessors under their obfuscated names.
package com.applovin.impl.sdk.e;

import android.content.Context;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.tasks.BaseTask;

public abstract class a extends BaseTask {
    /** The SDK core. */
    protected final CoreSdk b_3;

    public a(String name, CoreSdk sdk) {
        this(name, sdk, false);
    }

    public a(String name, CoreSdk sdk, boolean background) {
        super(name, sdk, background);
        this.b_3 = sdk;
    }

    /** Debug line. */
    public void a(String message) {
        logDebug(message);
    }

    /** Error line with its cause. */
    public void a(String message, Throwable error) {
        logError(message, error);
    }

    /** Info line. */
    public void b(String message) {
        logInfo(message);
    }

    /** Warning line. */
    public void c(String message) {
        logWarning(message);
    }

    /** Error line. */
    public void d(String message) {
        b_3.z().e(getTaskName(), message);
    }

    public CoreSdk d() {
        return b_3;
    }

    public String e() {
        return getTaskName();
    }

    public Context f() {
        return getContext();
    }
}
