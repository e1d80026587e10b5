/*
 * Test helpers that start the app as a device would. A shared backend is started once per JVM and
 * announced through a system property. The statics a fresh process would have are reset. Then
 * either a full launch runs the splash screen and the config service it asks for, or a partial
 * launch only creates the splash screen to reach the ad SDK's private core. backend() has to run
 * before the application is created, because the app's start reads the property.
 */
package com.melsaro.zefix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.applovin.impl.sdk.CoreSdk;
import com.applovin.sdk.AppLovinSdk;
import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.services.TaskConfigIntentService;
import com.melsaro.zefix.ui.activities.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;

import app.MainLoop;
import app.ads.AdRevenueTracker;
import app.config2.UpdateChecker;
import app.device.PrefsManager;
import backend.Backend;

/** The app's start for the tests: the stand-in backend, the launcher and the config service it starts. */
public final class AppStart {

    /**
     * Held for the whole JVM, so every test class that calls backend() shares one server.
     */
    private static Backend backend;

    private AppStart() {
    }

    /** Starts the backend once and points the app's base URL setting at it (call before the app starts). */
    public static Backend backend() throws IOException {
        if (backend == null) {
            backend = Backend.start();
        }
        // Set on every call, not only the first, so each caller leaves the property pointing at
        // this backend.
        System.setProperty(MovieApplication.BACKEND_URL_PROPERTY, backend.baseUrl());
        return backend;
    }

    /**
     * Puts the statics that the start reads back as a new process has them (the tests share one process): an unpaid
     * user, VIP read from this run's preferences, no update reply yet.
     */
    public static void newProcess() {
        // Nulling the shared instances drops any state an earlier test left in them.
        MovieApplication.sIsVip = false;
        PrefsManager.instance = null;
        UpdateChecker.instance = null;
    }

    /** Runs the launcher in a new process and the service it starts, as the OS would, and returns the screen it opens next. */
    public static Intent launch() {
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        // setup() drives the activity through create, start and resume, as a real launch does.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Robolectric records the service intent without running it, so the test runs the service
        // itself on the next line.
        Intent config = shadowOf(app).getNextStartedService();
        // onHandleIntent is called directly on the test thread, so the fetch runs before the loop
        // below.
        Robolectric.buildIntentService(TaskConfigIntentService.class, config).create().get().onHandleIntent(config);
        // peek leaves the intent in the queue, so the getNextStartedActivity call below can still
        // return it.
        MainLoop.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the launcher of an unpaid user, which starts the ad SDK, and returns the SDK's core (the SDK keeps it private). */
    public static CoreSdk adSdkCore() throws Exception {
        newProcess();
        // Only create() runs, which is enough for the splash screen to start the ad SDK.
        Robolectric.buildActivity(SplashScreenActivity.class).create();
        // The field is private, so it is read by reflection from the SDK instance that the splash
        // screen stored in AdRevenueTracker.sdk.
        Field core = AppLovinSdk.class.getDeclaredField("core");
        core.setAccessible(true);
        return (CoreSdk) core.get(AdRevenueTracker.sdk);
    }
}
