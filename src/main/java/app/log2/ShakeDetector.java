/*
 * Detects shakes from accelerometer and game rotation vector readings and calls
 * ShakeListener.onShake with a reason code. register subscribes to both sensors, onSensorChanged
 * tests each reading against its threshold with a separate 2 s cooldown per sensor kind, and
 * unregister drops both. Rotation is measured against a baseline taken from the first nonzero
 * reading after register.
 */
package app.log2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.strings.StringDecryptor;

public class ShakeDetector implements SensorEventListener {

    /**
     * 是否初始化
     */
    public boolean initialized = false;
    /**
     * 加速器阈值
     */
    public float accelThreshold = 20f;
    /**
     * 旋转阈值
     */
    public float rotationThreshold = 50f;
    /**
     * 传感器
     * */
    public SensorManager sensorManager = null;
    /**
     * 摇动监听器
     */
    public ShakeListener listener = null;
    /**
     * 是否注册了
     */
    public boolean registered;
    /**
     * 最后触发加速度的时间
     */
    public volatile long lastAccelTime;
    /**
     * 最后触发旋转的时间
     */
    public volatile long lastRotationTime;

    /**
     * 最后的xyz值
     */
    public float lastRotX, lastRotY, lastRotZ;

    public ShakeDetector(Context context) {
        // If the service is unavailable, sensorManager stays null and register and unregister do
        // nothing.
        sensorManager = (SensorManager) context.getSystemService(StringDecryptor.decrypt(""));
    }

    /**
     * 注册传感器
     */
    public void register() {
        if (sensorManager != null && !registered) {
            try {
                // Clears the baseline so the first rotation reading after registering becomes the
                // new reference.
                initialized = false;
                sensorManager.registerListener(this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL
                );
                // Rotation uses the faster game rate, while the accelerometer uses the normal
                // rate.
                sensorManager.registerListener(this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR),
                        SensorManager.SENSOR_DELAY_GAME
                );
                // Set only after both calls return, which keeps a second register from adding
                // duplicate listeners.
                registered = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注销传感器
     */
    public void unregister() {
        if (sensorManager == null) return;
        sensorManager.unregisterListener(this);
        registered = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;
        // These absolute values feed only the accelerometer branch. There the threshold is in
        // m/s², so gravity alone, about 9.8 on one axis, stays under 20.
        float x = Math.abs(values[0]);
        float y = Math.abs(values[1]);
        float z = Math.abs(values[2]);
        switch (sensorType) {
            case Sensor.TYPE_GAME_ROTATION_VECTOR: {
                float varX = Math.abs(values[0]);
                float varY = Math.abs(values[1]);
                float varZ = Math.abs(values[2]);

                // An all-zero reading is skipped so it never becomes the baseline.
                if (varX == 0 && varY == 0 && varZ == 0) {
                    return;
                }
                if (!initialized) {
                    lastRotX = varX;
                    lastRotY = varY;
                    lastRotZ = varZ;
                    initialized = true;
                } else {
                    // Scales the change in each rotation vector component by 180. For example, a
                    // baseline X of 0.30 and a reading of 0.60 give 0.30 × 180 = 54, which exceeds
                    // 50 and fires.
                    float deltaX = Math.abs(lastRotX - varX) * 180F;
                    float deltaY = Math.abs(lastRotY - varY) * 180F;
                    float deltaZ = Math.abs(lastRotZ - varZ) * 180F;
                    if ((deltaX > rotationThreshold || deltaY > rotationThreshold || deltaZ > rotationThreshold) && listener != null) {
                        if ((System.currentTimeMillis() - lastRotationTime) > 2000) {
                            listener.onShake(2);
                            lastRotationTime = System.currentTimeMillis();
                            // The baseline moves only when a shake fires, so a slow rotation that
                            // adds up over time can still cross the threshold. During the cooldown
                            // the old baseline is kept.
                            lastRotX = varX;
                            lastRotY = varY;
                            lastRotZ = varZ;
                        }
                    }
                }
                break;
            }
            case Sensor.TYPE_ACCELEROMETER: {
                if ((x > accelThreshold || y > accelThreshold || z > accelThreshold)
                        && listener != null) {
                    // lastAccelTime starts at 0, so the first reading over the threshold fires at
                    // once. The timestamp is separate from rotation, so both kinds can fire within
                    // one 2 s window.
                    if ((System.currentTimeMillis() - lastAccelTime) > 2 * 1000) {
                        listener.onShake(1);
                        lastAccelTime = System.currentTimeMillis();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface ShakeListener {
        /**
         * 摇动事件
         *
         * @param reason 1加速度超出阈值、2旋转超出阈值
         */
        void onShake(int reason);
    }
}
