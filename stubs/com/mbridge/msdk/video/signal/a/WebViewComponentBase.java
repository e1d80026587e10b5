// Stand-in for the Mintegral SDK's web view component signal base: the page's life-cycle events and its state.
package com.mbridge.msdk.video.signal.a;

import android.content.res.Configuration;

public class WebViewComponentBase {
    private int state;

    /** Shown. */
    public void a() {
        state = 1;
    }

    /** Hidden. */
    public void b() {
        state = 0;
    }

    /** Resumed. */
    public void f() {
    }

    /** Paused. */
    public void g() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
