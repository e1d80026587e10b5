// Stand-in for AppLovin's VAST video presenter base (the form its presenter "d" extends): the video view, the
// progress timer, the video's length and whether it completed, and the playback steps presenters override.
package com.applovin.impl.adview.activity.video;

import android.graphics.PointF;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.adview.AppLovinVideoView;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public abstract class f_2 extends com.applovin.impl.adview.activity.b.a {
    /** The video view. */
    protected final AppLovinVideoView r;
    /** The progress timer. */
    protected final com.applovin.impl.adview.k_2 s;
    /** The video's length (ms). */
    protected long u;
    /** Whether the video completed. */
    protected boolean v;
    /** Whether the video is muted. */
    protected boolean t;

    public f_2(com.applovin.impl.sdk.a.g_2 ad, AppLovinFullscreenActivity activity, CoreSdk sdk,
               AppLovinAdClickListener clickListener, AppLovinAdDisplayListener displayListener,
               AppLovinAdVideoPlaybackListener playbackListener) {
        super(ad, activity, sdk, clickListener, displayListener, playbackListener);
        this.r = new AppLovinVideoView(activity, sdk);
        this.s = new com.applovin.impl.adview.k_2(new android.os.Handler(android.os.Looper.getMainLooper()), sdk);
        this.t = t();
    }

    /** The percentage of the video watched so far. */
    public int x() {
        int duration = r.getDuration();
        return duration <= 0 ? 0 : (int) Math.min(100L, r.getCurrentPosition() * 100L / duration);
    }

    @Override
    public void d() {
        d_3.setContentView(r);
    }

    /** The video was clicked at the given point. */
    public void a(PointF point) {
    }

    /** Playback started. */
    public void c() {
    }

    /** A playback event happened. */
    public void c(String event) {
    }

    /** Playback paused. */
    public void e() {
        if (r.isPlaying()) r.pause();
    }

    /** Playback resumed. */
    public void f() {
        r.start();
    }

    /** The video was skipped. */
    public void u() {
        v = false;
        n();
    }

    /** The mute state was toggled. */
    public void v() {
        t = !t;
    }

    /** The video completed. */
    public void w() {
        v = true;
    }
}
