/*
 * Keeps one process-wide sensor listener that stores the latest reading and sets a has-data
 * marker. getInstance creates the singleton lazily with double-checked locking, and the
 * constructor looks up the SensorManager through the application context. release lowers a
 * reference count and unregisters the listener when the count reaches zero. Each earlier
 * registration must have raised refCount, because a count already at zero goes negative and never
 * unregisters.
 */
package app.device.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public final class SensorCollector implements SensorEventListener {
    /**
     * Set lazily by getInstance; every caller shares this instance and its refCount.
     */
    public static SensorCollector instance;
    public int hasData = 0;
    public List<String> labels;
    public int refCount;
    public SensorManager sensorManager;
    public float[] values;

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    public static SensorCollector getInstance(Context context) {
        if (instance == null) {
            synchronized (SensorCollector.class) {
                if (instance == null) {
                    instance = new SensorCollector(context);
                }
            }
        }
        return instance;
    }

    public SensorCollector(Context context) {
        this.sensorManager = null;
        this.values = new float[3];
        this.labels = new ArrayList();
        // Looking the service up through the application context means the singleton does not keep
        // the caller's context. If the lookup fails, sensorManager stays null and release does
        // nothing.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            try {
                this.sensorManager = (SensorManager) applicationContext.getSystemService(StringDecryptor.decrypt(""));
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Keeps a reference to the event's own array, replacing the initial three-element buffer.
        this.values = sensorEvent.values;
        this.hasData = 1;
    }

    public final synchronized void release() {
        try {
            SensorManager sensorManager = this.sensorManager;
            if (sensorManager != null) {
                int i = this.refCount - 1;
                this.refCount = i;
                if (i == 0) {
                    sensorManager.unregisterListener(this);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
