// Stand-in for AppLovin's fullscreen ad presenter base: the ad, the SDK core and its logger, the activity,
// the ad's stats, listeners and pre/post-roll dialogs, and the lifecycle steps the presenters override.
package com.applovin.impl.adview.activity.b;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.impl.sdk.SdkLogger;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public abstract class a {
    protected final com.applovin.impl.sdk.a.g_2 a_4;
    protected final CoreSdk b_3;
    protected final SdkLogger c_3;
    protected final AppLovinFullscreenActivity d_3;
    protected final com.applovin.impl.sdk.d.d e_4;
    protected final AppLovinAdView f;
    /** The end card's close button. */
    protected com.applovin.impl.adview.n_2 g;
    /** When the end card's close button was shown (elapsed realtime, millis). */
    protected long i;
    protected final AppLovinAdClickListener l;
    protected final AppLovinAdDisplayListener m;
    protected final com.applovin.impl.sdk.b.b o;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean dismissed;

    public a(com.applovin.impl.sdk.a.g_2 ad, AppLovinFullscreenActivity activity, CoreSdk sdk,
             AppLovinAdClickListener clickListener, AppLovinAdDisplayListener displayListener,
             AppLovinAdVideoPlaybackListener playbackListener) {
        this.a_4 = ad;
        this.b_3 = sdk;
        this.c_3 = sdk.z();
        this.d_3 = activity;
        this.e_4 = new com.applovin.impl.sdk.d.d(ad, sdk);
        this.f = new AppLovinAdView(activity);
        this.l = clickListener;
        this.m = displayListener;
        this.o = new com.applovin.impl.sdk.b.b(activity, sdk);
    }

    /** Shows the ad (the presenter lays out its views). */
    public abstract void d();

    public void a() {
    }

    public void b() {
    }

    public void c(boolean hasWindowFocus) {
    }

    public void g() {
    }

    public void i() {
    }

    public void l() {
    }

    public void s() {
    }

    /** Whether the ad may be closed now. */
    public boolean p() {
        return true;
    }

    public boolean q() {
        return false;
    }

    public boolean r() {
        return dismissed;
    }

    /** Whether the ad starts muted (the publisher's setting). */
    public boolean t() {
        return b_3.p().isMuted();
    }

    /** Closes the ad. */
    public void n() {
        if (dismissed) return;
        dismissed = true;
        d_3.finish();
    }

    public void a(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** Shows a view after the given delay (seconds) and then runs the task. */
    public void a(final View view, long delaySeconds, final Runnable then) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view != null) view.setVisibility(View.VISIBLE);
                if (then != null) then.run();
            }
        }, Math.max(0L, delaySeconds) * 1000L);
    }

    /** Notes whether the ad was cached before it was shown. */
    public void a(boolean precached) {
        e_4.b(precached ? 1L : 0L);
    }

    /** Notes a mute change. */
    public void a(boolean muted, long atMillis) {
    }

    public void b(boolean muted) {
    }

    /** Schedules the ad's close button at the given point of the video. */
    public void a(long millis) {
    }

    /** Logs a named value of the ad. */
    public void a(String name, Object value) {
        c_3.b("FullscreenAdPresenter", name + "=" + value);
    }

    /** Records how the ad was watched when it closes. */
    public void a(int percentWatched, boolean precached, boolean closable, long watchMillis) {
        e_4.f();
    }
}
