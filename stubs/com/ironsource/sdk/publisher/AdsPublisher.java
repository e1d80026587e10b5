// Stand-in for ironSource's lifecycle side of the publisher: told when the host activity pauses and resumes.
package com.ironsource.sdk.publisher;

import android.app.Activity;

public interface AdsPublisher {
    void onPause(Activity activity);

    void onResume(Activity activity);
}
