// Stand-in for AppLovin's public AppLovinSdk: one instance per app over the SDK core; with no ad server here,
// start-up completes with an empty configuration and every ad load ends in no fill.
package com.applovin.sdk;

import android.content.Context;

import com.applovin.impl.sdk.e.InitTask;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.tasks.TaskManager;

public final class AppLovinSdk {
    public static final String VERSION = "stand-in";

    private static AppLovinSdk instance;

    private final CoreSdk core;

    /** The app names no SDK key (its manifest has none). The core runs its start task on its queue, once a process. */
    private AppLovinSdk(Context context) {
        this.core = new CoreSdk(context, null);
        core.Q().a(new InitTask(core), TaskManager.a.a_4);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk(context);
        return instance;
    }

    /** Reports start-up on the main thread once the core's start task has run (queued after it); the configuration
     * carries no country (no server answered). */
    public void initializeSdk(final SdkInitializationListener listener) {
        if (listener == null) return;
        core.Q().a(() -> AppLovinSdkUtils.runOnUiThread(
                () -> listener.onSdkInitialized(new AppLovinSdkConfiguration() {
                })), TaskManager.a.a_4);
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
