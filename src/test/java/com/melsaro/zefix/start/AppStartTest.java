package com.melsaro.zefix.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melsaro.zefix.base.MovieApplication;
import com.melsaro.zefix.services.TaskConfigIntentService;
import com.melsaro.zefix.ui.activities.MainActivity;
import com.melsaro.zefix.ui.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.MainLoop;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void probe() throws Exception {
        Backend backend = Backend.start();
        System.setProperty(MovieApplication.BACKEND_URL_PROPERTY, backend.baseUrl());
        try {
            ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
            Intent service = shadowOf(splash.get()).getNextStartedService();
            System.out.println("service " + service);
            Robolectric.buildIntentService(TaskConfigIntentService.class, service).create().get().onHandleIntent(service);
            boolean ok = MainLoop.runUntil(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
            Intent main = shadowOf(splash.get()).getNextStartedActivity();
            System.out.println("main " + ok + " " + main + " finishing " + splash.get().isFinishing());
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, main).create();
            System.out.println("fragments " + home.get().getSupportFragmentManager().getFragments());
            home.start();
        } finally {
            backend.stop();
        }
    }
}
