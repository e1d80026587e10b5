/*
 * Tracks the device's volume for one audio stream and reports it as a normalized float. The
 * constructor only stores collaborators, and register() must run first: it reads the volume, sends
 * it to the listener at once, then watches system settings. Every later settings change re-reads
 * the volume, and the listener is called only when the value differs from the last one reported.
 */
package com.iab.omid.library.adcolony.a;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import app.strings.StringDecryptor;

public final class VolumeObserver extends ContentObserver {

    private final Context context;
    private final AudioManager audioManager;
    private final a normalizer;
    private final c listener;

    /**
     * Last value sent to the listener, or 0 before register(); onChange compares against it to
     * drop repeated values.
     */
    private float volume;

    public VolumeObserver(Handler handler, Context context, a normalizer, c listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(StringDecryptor.decrypt(""));
        this.normalizer = normalizer;
        this.listener = listener;
    }

    private boolean isVolumeChanged(float current) {
        // Exact float comparison, so any difference from the stored value counts as a change.
        return current != volume;
    }

    private float getCurrentVolume() {
        // Reads the raw level and maximum for stream type 3, and normalizer.a turns them into the
        // reported float.
        int currentVolume = audioManager.getStreamVolume(3);
        int maxVolume = audioManager.getStreamMaxVolume(3);
        return normalizer.a(currentVolume, maxVolume);
    }

    private void notifyListener() {
        listener.a(volume);
    }

    /**
     * The initial read and callback give the listener a value even if no setting ever changes.
     */
    public void register() {
        volume = getCurrentVolume();
        notifyListener();
        // Passing true for descendants delivers changes to any URI under Settings.System, not just
        // volume, which is why onChange filters.
        context.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, this
        );
    }

    public void unregister() {
        // The stored volume is kept, but a later register() re-reads it and notifies again anyway.
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        // Runs on the Handler given to the constructor, so the re-read and callback happen on that
        // handler's thread.
        float currentVolume = getCurrentVolume();
        if (isVolumeChanged(currentVolume)) {
            volume = currentVolume;
            notifyListener();
        }
    }
}
