// Stand-in for the Mintegral SDK's click listener that ignores repeat taps within half a second.
package com.mbridge.msdk.widget;

import android.os.SystemClock;
import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500;
    private long lastClick;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= MIN_INTERVAL_MS) {
            lastClick = now;
            onThrottledClick(v);
        }
    }

    public abstract void onThrottledClick(View v);
}
