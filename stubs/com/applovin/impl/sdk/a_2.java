// Stand-in for AppLovin's activity lifecycle manager: the app's current activity and lifecycle listeners.
package com.applovin.impl.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 implements Application.ActivityLifecycleCallbacks {
    private final List<Application.ActivityLifecycleCallbacks> listeners = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> current = new WeakReference<>(null);
    private int startedCount;

    public a_2(Context context) {
        if (context instanceof Application) ((Application) context).registerActivityLifecycleCallbacks(this);
    }

    /** The activity resumed last (null when none). */
    public Activity a() {
        return current.get();
    }

    public Activity getCurrentActivity() {
        return a();
    }

    /** Whether no activity of the app is started (the app is in the background). */
    public boolean isBackground() {
        return startedCount == 0;
    }

    public void a(Application.ActivityLifecycleCallbacks listener) {
        listeners.add(listener);
    }

    public void b(Application.ActivityLifecycleCallbacks listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
        for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
        for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) startedCount--;
        for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) current = new WeakReference<>(null);
        for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityDestroyed(activity);
    }
}
