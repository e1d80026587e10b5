package com.iab.omid.library.vungle.a;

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
    private float e_4;

    public d(Handler handler, Context context, a calculator, c listener) {
        super(handler);
        this.a_4 = context;
        this.b = (AudioManager) context.getSystemService(StringDecryptor.decrypt(""));
        this.c = calculator;
        this.d = listener;
    }

    public void a() {
        e_4 = c();
        d();
        a_4.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void b() {
        a_4.getContentResolver().unregisterContentObserver(this);
    }

    /**
     * Re-reads the volume on any settings change and notifies the listener only when it differs.
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float newRatio = c();
        if (a(newRatio)) {
            e_4 = newRatio;
            d();
        }
    }

    private boolean a(float ratio) {
        return ratio != e_4;
    }

    /**
     * Reads the music stream's current and maximum volume and lets the calculator turn them into a ratio.
     */
    private float c() {
        final int currentVol = b.getStreamVolume(AudioManager.STREAM_MUSIC);
        final int maxVol = b.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return c.a(currentVol, maxVol);
    }

    private void d() {
        d.a(e_4);
    }
}
