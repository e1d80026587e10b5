// Stand-in for ironSource's activity-lifecycle wrapper: passes pause and resume of the host's activities on.
package com.ironsource.sdk.publisher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final AdsPublisher publisher;

    public LifecycleCallbacks(AdsPublisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        publisher.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        publisher.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
