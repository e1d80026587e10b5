package com.melsaro.zefix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.services.TaskConfigIntentService;
import com.melsaro.zefix.ui.activities.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.MainLoop;
import backend.Backend;

/** The app's start for the tests: the stand-in backend, the launcher and the config service it starts. */
public final class AppStart {

    private static Backend backend;

    private AppStart() {
    }

    /** Starts the backend once and points the app's base URL setting at it (call before the app starts). */
    public static Backend backend() throws IOException {
        if (backend == null) {
            backend = Backend.start();
        }
        System.setProperty(MovieApplication.BACKEND_URL_PROPERTY, backend.baseUrl());
        return backend;
    }

    /** Runs the launcher and the service it starts, as the OS would, and returns the screen it opens next. */
    public static Intent launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent config = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(TaskConfigIntentService.class, config).create().get().onHandleIntent(config);
        MainLoop.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
