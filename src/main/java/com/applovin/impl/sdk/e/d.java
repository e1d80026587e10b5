/*
 * Concrete caching task for ads of type a: run() caches image and preview via c(), rewrites the
 * ad's HTML via j() and caches its video via k(). The order of these steps and the listener call
 * depend on c.f(), e_6 and d_5. Afterwards it records elapsed time and statistics, then
 * unregisters.
 */
package com.applovin.impl.sdk.e;

import static app.strings.StringDecryptor.decrypt;

import android.net.Uri;

import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class handles caching resources required for a particular ad to be displayed.
 */
public class d extends c {
    
    /**
     * Same ad as a_5, kept with its subtype for its own accessors.
     */
    private final com.applovin.impl.sdk.a.a c;

    private boolean d_5;
    private boolean e_6;

    public d(com.applovin.impl.sdk.a.a ad, com.applovin.impl.sdk.CoreSdk sdk, AppLovinAdLoadListener listener) {

        super(decrypt(""), ad, sdk, listener);

        c = ad;
    }

    /**
     * Rewrites c.c() against the ad's J() backups, stores the result and flags the ad through
     * a(true).
     */
    private void j() {
        a(decrypt(""));
        final String cachedHtml = a(c.c(), c.J(), c);

        c.a(cachedHtml);
        c.a(true);

        a(decrypt("") + c.getAdIdNumber());
        b_3.z().a(e(), decrypt("") + c.c());
    }

    private void k() {
        // A cancelled task leaves the video remote.
        if (b()) return;

        final Uri cachedVideoUri = e(c.i());
        if (cachedVideoUri != null) {
            if (c.aN()) {
                // Pattern.quote and quoteReplacement make both strings literal, so '.' or '$' in a
                // URL has no regex meaning; only the first occurrence changes.
                String newVideoUrl = c.c().replaceFirst(Pattern.quote(c.e()), Matcher.quoteReplacement(cachedVideoUri.toString()));
                c.a(newVideoUrl);
                a(decrypt(""));
            }

            c.g();
            c.a(cachedVideoUri);
        }
    }

    public void a(boolean notifyFirst) {
        d_5 = notifyFirst;
    }

    public void b(boolean preloaded) {
        e_6 = preloaded;
    }

    @Override
    public void run() {
        super.run();

        boolean doPrecache = c.f();
        // Precache on: d_5 puts i() before the HTML step, otherwise after it, and the video comes
        // last; preload only: i() then HTML, no video; neither: every step, then i().
        if (doPrecache || this.e_6) {
            a(decrypt("") + c.getAdIdNumber() + decrypt(""));
            c();
            if (doPrecache) {
                if (d_5) {
                    i();
                }
                j();
                if (!d_5) {
                    i();
                }
                k();
            } else {
                i();
                j();
            }
        } else {
            a(decrypt("") + c.getAdIdNumber() + decrypt(""));
            c();
            j();
            k();
            i();
        }

        // Time elapsed since the ad was created, recorded along with the ad's statistics.
        final long timeToLive = System.currentTimeMillis() - c.getCreatedAtMillis();
        com.applovin.impl.sdk.d.d.a(c, b_3);
        com.applovin.impl.sdk.d.d.a(timeToLive, c, b_3);

        a(c);

        // Unregisters last, after all caching steps have finished.
        a();
    }
}
