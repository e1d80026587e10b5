/*
 * Static helpers that register and unregister SensorEventListeners for the default accelerometer
 * and gyroscope through one lazily created, shared SensorManager, and also trigger a short
 * vibration. Both register methods pass the requested rate through normalizeSamplingRate before
 * calling registerListener, so any value outside the four SensorManager delay constants becomes
 * SENSOR_DELAY_UI. Errors inside register and unregister are caught and logged through JsLogger
 * instead of being thrown. A null context or listener makes these methods return without doing
 * anything.
 */
package com.bytedance.sdk.openadsdk.jsbridge2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import app.strings.StringDecryptor;

public class DeviceSensorHelper {
    /**
     * Shared by all callers and all contexts. getSensorManager sets it once and nothing clears it.
     */
    private static SensorManager sensorManager;

    /**
     * Double-checked locking. The outer check skips the lock once the manager exists, and the
     * inner check keeps two threads that both saw null from both assigning it. Only the first
     * caller's context is used for the lookup; later contexts are ignored.
     */
    private static SensorManager getSensorManager(Context context) {
        if (sensorManager == null) {
            synchronized (DeviceSensorHelper.class) {
                if (sensorManager == null) {
                    sensorManager = (SensorManager) context.getSystemService(StringDecryptor.decrypt(""));
                }
            }
        }
        return sensorManager;
    }

    /**
     * 注册加速度传感器
     *
     * @param velocity the velocity. One of {@link SensorManager#SENSOR_DELAY_NORMAL},
     *                 {@link SensorManager#SENSOR_DELAY_UI}, {@link SensorManager#SENSOR_DELAY_GAME} or {@link SensorManager#SENSOR_DELAY_FASTEST}.
     */
    public static void registerAccelerometer(Context context, SensorEventListener listener, int velocity) {
        if (listener == null || context == null) {
            return;
        }
        try {
            SensorManager manager = getSensorManager(context);
            // Any exception from the lookup, the rate check or registerListener is caught and
            // logged below, so the caller gets no signal that registration failed.
            Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // For example, 2 (SENSOR_DELAY_UI) or 0 (SENSOR_DELAY_FASTEST) passes through
            // unchanged, while 7 or -1 becomes SENSOR_DELAY_UI.
            velocity = normalizeSamplingRate(velocity);
            manager.registerListener(listener, sensor, velocity);
        } catch (Throwable e) {
            JsLogger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }
    }

    /**
     * Accepts only the four SensorManager delay constants, whose values are 0 to 3. Anything else
     * falls back to SENSOR_DELAY_UI, including a raw microsecond period that registerListener
     * would otherwise accept.
     */
    private static int normalizeSamplingRate(int samplingRate) {
        if (samplingRate == SensorManager.SENSOR_DELAY_FASTEST ||
                samplingRate == SensorManager.SENSOR_DELAY_GAME ||
                samplingRate == SensorManager.SENSOR_DELAY_NORMAL ||
                samplingRate == SensorManager.SENSOR_DELAY_UI) {
            return samplingRate;
        } else {
            return SensorManager.SENSOR_DELAY_UI;
        }
    }

    /**
     * 注册陀螺仪
     *
     * @param velocity the velocity. One of {@link SensorManager#SENSOR_DELAY_NORMAL},
     *                  {@link SensorManager#SENSOR_DELAY_UI}, {@link SensorManager#SENSOR_DELAY_GAME} or {@link SensorManager#SENSOR_DELAY_FASTEST}.
     */
    public static void registerGyroscope(Context context, SensorEventListener listener, int velocity) {
        if (listener == null || context == null) {
            return;
        }
        try {
            SensorManager manager = getSensorManager(context);
            // Same flow as registerAccelerometer; only the sensor type differs.
            Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            velocity = normalizeSamplingRate(velocity);
            manager.registerListener(listener, sensor, velocity);
        } catch (Throwable e) {
            JsLogger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }
    }

    public static void unregister(Context context, SensorEventListener listener) {
        if (listener == null || context == null) return;
        try {
            SensorManager manager = getSensorManager(context);
            // Removes the listener from every sensor it was registered on, not just one.
            manager.unregisterListener(listener);
        } catch (Throwable e) {
            JsLogger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }
    }

    /**
     * Vibrates for 300 milliseconds. Unlike the sensor methods it has no try/catch, so an
     * exception from the service lookup or from vibrate reaches the caller.
     */
    public static void vibrate(Context context) {
        if (context == null) {
            return;
        }
        Vibrator v = (Vibrator) context.getSystemService(StringDecryptor.decrypt(""));
        v.vibrate(300);
    }
}
