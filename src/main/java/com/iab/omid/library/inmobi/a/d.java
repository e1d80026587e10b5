package com.iab.omid.library.inmobi.a;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import app.strings.StringDecryptor;

/**
 * Creates a {@link ContentObserver} for system volume changes
 */
public final class d extends ContentObserver {
    /**
     * Audio manager object required to get system volume
     */
    private final AudioManager b;
    /**
     * Converts the stream volume and the maximum stream volume into the reported volume
     */
    private final a c;
    /**
     * application context
     */
    private final Context a_4;
    /**
     * sink to dispatch detected volume
     */
    private final c d;
    /**
     * latest volume detected
     */
    private float e_4;

    /**
     * Constructor
     * @param handler A handler to run the onChange method
     * @param applicationContext context object
     * @param converter converts stream volume values into the reported volume
     * @param sink volume sink dispatcher
     */
    public d(final Handler handler, final Context applicationContext, final a converter, final c sink) {
        super(handler);
        a_4 = applicationContext;
        b = (AudioManager) this.a_4.getSystemService(StringDecryptor.decrypt(""));
        c = converter;
        d = sink;
    }

    /**
     * Checks if the volume has changed
     * @param newVolume new volume to be compared
     * @return true if the volume has changed, false otherwise
     */
    private boolean a(final float newVolume) {
        return newVolume != e_4;
    }

    /**
     * Reads the volume of the music stream
     * @return volume
     */
    private float c() {
        final int currentVol = b.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxVolume = b.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return c.a(currentVol, maxVolume);
    }

    /**
     * dispatches the latest volume to the sink
     */
    private void d() {
        d.a(e_4);
    }

    /**
     * registers an observer for the system volume
     */
    public final void a() {
        e_4 = c();
        d();
        a_4.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    /**
     * removes the observer that is observing for system volume
     */
    public final void b() {
        a_4.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public final void onChange(final boolean selfChange) {
        super.onChange(selfChange);
        final float newVolume = c();
        if (a(newVolume)) {
            this.e_4 = newVolume;
            d();
        }
    }
}
