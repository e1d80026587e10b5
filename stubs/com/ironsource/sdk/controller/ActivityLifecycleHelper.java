// Stand-in for ironSource's ActivityLifecycleHelper: the host activity ads are shown over.
package com.ironsource.sdk.controller;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityLifecycleHelper {
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void clear() {
        activity = new WeakReference<>(null);
    }
}
