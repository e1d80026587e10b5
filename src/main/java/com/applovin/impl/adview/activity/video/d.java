/*
 * Fires the tracking events for a fullscreen video ad during playback, layered over f_2's
 * lifecycle. The constructor casts the ad to com.applovin.impl.a.a and keeps it in w. It copies
 * the ad's c.d/h_2.a_4 trackers into the pending set x and fires the a_4 and d triggers
 * immediately. Lifecycle overrides resolve the trackers for a trigger and event and send them
 * through i_2.a with the current position, the media URI and a result type. A repeating task
 * registered on s in d() fires pending trackers as their time is reached, until v becomes true;
 * y() and w() send the rest.
 */
package com.applovin.impl.adview.activity.video;

import android.graphics.PointF;
import android.net.Uri;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.a.h_2;
import com.applovin.impl.a.i_2;
import com.applovin.impl.a.VastVideoCreative;
import com.applovin.impl.sdk.CoreSdk;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.strings.StringDecryptor;

public class d extends f_2 {
    private final Set<com.applovin.impl.a.VastTracker> x = new HashSet<>();
    private final com.applovin.impl.a.a w;

    /**
     * A ClassCastException results if incentivizedAd is not a com.applovin.impl.a.a, since w comes
     * from a cast.
     */
    public d(com.applovin.impl.sdk.a.g_2 incentivizedAd, AppLovinFullscreenActivity parentActivity, CoreSdk sdk, AppLovinAdClickListener clickListener, AppLovinAdDisplayListener displayListener, AppLovinAdVideoPlaybackListener videoPlaybackListener) {
        super(incentivizedAd, parentActivity, sdk, clickListener, displayListener, videoPlaybackListener);

        w = (com.applovin.impl.a.a) incentivizedAd;

        //
        // Grab a copy of the trackers that should fire during the video playback
        //
        x.addAll(w.a(com.applovin.impl.a.a.c.d, h_2.a_4));
        // The pending set is populated before triggers fire, so it is complete before polling
        // starts in d().
        a(com.applovin.impl.a.a.c.a_4);
        a(com.applovin.impl.a.a.c.d, StringDecryptor.decrypt(""));
    }

    /**
     * Fires the playback trackers that are still pending.
     */
    private void y() {
        // Sends all trackers left in x at once with the default result type, without emptying x.
        if (p() && !x.isEmpty()) {
            c_3.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + x.size() + StringDecryptor.decrypt(""));

            a(x);
        }
    }

    /**
     * A missing result type becomes d.a_4 and a missing event the empty string; every overload
     * funnels into the three-argument lookup.
     */
    private void a(com.applovin.impl.a.a.c trigger) {
        a(trigger, com.applovin.impl.a.d.a_4);
    }

    private void a(final com.applovin.impl.a.a.c trigger, com.applovin.impl.a.d adResultType) {
        a(trigger, "", adResultType);
    }

    private void a(com.applovin.impl.a.a.c trigger, String event) {
        a(trigger, event, com.applovin.impl.a.d.a_4);
    }

    private void a(com.applovin.impl.a.a.c trigger, String event, com.applovin.impl.a.d adResultType) {
        // w maps trigger and event to trackers; the overload below ignores a null or empty result.
        Set<com.applovin.impl.a.VastTracker> trackers = w.a(trigger, event);

        a(trackers, adResultType);
    }

    private void a(Set<com.applovin.impl.a.VastTracker> trackers) {
        a(trackers, com.applovin.impl.a.d.a_4);
    }

    private void a(Set<com.applovin.impl.a.VastTracker> trackers, com.applovin.impl.a.d adResultType) {
        if (trackers == null || trackers.isEmpty()) return;

        // Conversion truncates: 4,700 ms becomes 4 seconds.
        long secondsElapsed = TimeUnit.MILLISECONDS.toSeconds(r.getCurrentPosition());

        com.applovin.impl.a.VastMediaFile videoFile = w.m();
        // A missing media file gives a null URI instead of failing.
        Uri videoFileUri = (videoFile != null ? videoFile.a() : null);

        c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + trackers.size() + StringDecryptor.decrypt("") + trackers);

        i_2.a(trackers, secondsElapsed, videoFileUri, adResultType, b_3);
    }

    @Override
    public void a(PointF clickPoint) {
        // Click trackers (trigger b) are sent before super.a handles the click.
        a(com.applovin.impl.a.a.c.b);

        super.a(clickPoint);
    }

    @Override
    public void c() {
        s.c();

        super.c();
    }

    @Override
    public void c(String event) {
        // Trigger f uses result type d.j instead of d.a_4, before super.c(event).
        a(com.applovin.impl.a.a.c.f, com.applovin.impl.a.d.j);

        super.c(event);
    }

    @Override
    public void d() {
        super.d();

        //
        // Poll the playback progress and fire the trackers whose point has been reached
        //
        s.a(StringDecryptor.decrypt(""), b_3.a(com.applovin.impl.sdk.c.b.ei),
                new com.applovin.impl.adview.k_2.a() {
                    @Override
                    public void a() {
                        // Played time is u minus the remaining time. For u = 20000, duration 20000
                        // and position 7300 this gives 20000 - 12700 = 7300 ms, which truncates to
                        // 7 s.
                        long secondsPlayed = TimeUnit.MILLISECONDS.toSeconds(d.this.u - (d.this.r.getDuration() - d.this.r.getCurrentPosition()));

                        Set<com.applovin.impl.a.VastTracker> toFire = new HashSet<>();
                        // Looping over a copy allows removal from x mid-iteration. Removed
                        // trackers cannot match again, so each fires once at most through the
                        // poll.
                        for (com.applovin.impl.a.VastTracker tracker : new HashSet<>(d.this.x)) {
                            if (tracker.a(secondsPlayed, d.this.x())) {
                                toFire.add(tracker);
                                d.this.x.remove(tracker);
                            }
                        }

                        d.this.a(toFire);
                    }

                    @Override
                    public boolean b() {
                        // Polling stops once v becomes true.
                        return !d.this.v;
                    }
                }
        );
    }

    @Override
    public void e() {
        super.e();

        // Uses trigger e_4 when v is set, otherwise d, after the superclass step.
        com.applovin.impl.a.a.c topLevelTrigger = (v ? com.applovin.impl.a.a.c.e_4 : com.applovin.impl.a.a.c.d);
        a(topLevelTrigger, StringDecryptor.decrypt(""));
    }

    @Override
    public void f() {
        super.f();

        com.applovin.impl.a.a.c topLevelTrigger = (v ? com.applovin.impl.a.a.c.e_4 : com.applovin.impl.a.a.c.d);
        a(topLevelTrigger, StringDecryptor.decrypt(""));
    }

    @Override
    public void g() {
        // The d and e_4 trackers both fire ahead of super.g().
        a(com.applovin.impl.a.a.c.d, StringDecryptor.decrypt(""));
        a(com.applovin.impl.a.a.c.e_4, StringDecryptor.decrypt(""));

        super.g();
    }

    @Override
    public void s() {
        // Skips entirely when both ac() and ad() are negative; a non-negative ac() takes
        // precedence over the percentage.
        if (w.ac() >= 0 || w.ad() >= 0) {
            long percentMillisPoint;
            // If there's an absolute time marker, use it
            if (w.ac() >= 0) {
                percentMillisPoint = w.ac();
            } else {
                // Otherwise, take a percentage of the duration
                long durationMillis = 0;
                VastVideoCreative videoMeta = w.l();
                // Duration prefers the creative's b() seconds, falls back to u milliseconds, and
                // otherwise stays 0, making the point 0.
                if (videoMeta != null && videoMeta.b() > 0) {
                    durationMillis += TimeUnit.SECONDS.toMillis(videoMeta.b());
                } else if (u > 0) {
                    durationMillis += u;
                }

                if (w.ae()) {
                    // Casting to int discards any fractional part of u().
                    int delaySeconds = (int) w.u();
                    if (delaySeconds > 0) {
                        durationMillis += TimeUnit.SECONDS.toMillis(delaySeconds);
                    }
                }

                // Example: b() = 10 gives 10000 ms, ae() with u() = 2 gives 12000, and ad() = 50
                // yields 6000 ms.
                percentMillisPoint = (long) (((double) durationMillis) * (w.ad() / 100.0));
            }

            a(percentMillisPoint);
        }
    }

    @Override
    public void u() {
        a(com.applovin.impl.a.a.c.d, StringDecryptor.decrypt(""));

        super.u();
    }

    @Override
    public void v() {
        super.v();

        a(com.applovin.impl.a.a.c.d, StringDecryptor.decrypt(t ? "" : ""));
    }

    @Override
    public void w() {
        // Pending trackers are flushed before either branch runs.
        y();

        // If i_2.c(w) fails, g() fires the d and e_4 trackers instead; if it passes with v already
        // true, nothing more happens.
        if (i_2.c(w)) {
            if (!v) {
                a(com.applovin.impl.a.a.c.e_4, StringDecryptor.decrypt(""));

                super.w();
            }
        } else {
            c_3.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            g();
        }
    }
}
