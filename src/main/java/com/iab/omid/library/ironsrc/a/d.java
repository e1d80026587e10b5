/*
 * Watches system settings and passes a volume value, derived from the music stream's current and
 * maximum levels, to a callback whenever that value differs from the last one sent. a() takes and
 * reports a first reading, then registers this observer for the system settings URI and its
 * descendants; b() unregisters it. Each onChange recomputes the value and reports it only on a
 * change.
 */
package com.iab.omid.library.ironsrc.a;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import app.strings.StringDecryptor;

public final class d extends ContentObserver {
    private final Context a_4;
    private final AudioManager b;
    private final a c;
    private final c d;
    /**
     * Last value handed to the callback; before a() runs it holds the float default of zero.
     */
    private float e_4;

    public d(Handler handler, Context context, a volumeListener, c callback) {
        super(handler);
        this.a_4 = context;
        b = (AudioManager) context.getSystemService(StringDecryptor.decrypt(""));
        this.c = volumeListener;
        this.d = callback;
    }

    /**
     * Exact float comparison, so any recomputed value that differs at all counts as a change.
     */
    private boolean a(float newVolume) {
        return newVolume != e_4;
    }

    private float c() {
        int streamVolume = b.getStreamVolume(AudioManager.STREAM_MUSIC);
        int streamMaxVolume = b.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return c.a(streamVolume, streamMaxVolume);
    }

    private void d() {
        d.a(e_4);
    }

    public final void a() {
        e_4 = c();
        d();
        a_4.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public final void b() {
        a_4.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float newVolume = c();
        if (a(newVolume)) {
            e_4 = newVolume;
            d();
        }
    }
}
