/*
 * Routes named calls from web content to Java handlers and returns their JSON replies. The
 * constructor fills a map from method name to JsMethodHandler. dispatch looks a name up, runs the
 * handler with the caller's JSON arguments and returns its result, or null for an unknown name or
 * a thrown error. Handlers reach the page's host through a weak reference, so once the host is
 * collected, the handlers that need it return null or an empty object instead of acting. Two
 * sensor listeners push accelerometer and gyroscope readings back through the host's sendEvent;
 * they start and stop only through their handlers or unregisterSensors.
 */
package com.bytedance.sdk.openadsdk.jsbridge2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.strings.StringDecryptor;
import org.json.JSONArray;
import org.json.JSONObject;

public class JsBridge {
    /**
     * Weak, so the bridge does not keep the host alive. It is read only through currentHost.
     */
    private WeakReference<JsBridgeHost> hostRef;
    /**
     * Taken from the host at construction and held strongly. The sensor and vibrate handlers use
     * it even after the host is gone.
     */
    private Context context;
    /**
     * Filled once in the constructor, and its keys are the names web content may call. A repeated
     * name would replace the earlier handler, because HashMap.put overwrites.
     */
    private Map<String, JsMethodHandler> handlers;
    /**
     * Turns each accelerometer reading into a JSON object of the three axis values and sends it to
     * the host as an event. Readings are dropped once the host is collected, and JSON or send
     * errors are swallowed, so the sensor callback never throws.
     */
    private SensorEventListener accelerometerListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Only accelerometer events are forwarded, even if this listener is registered on some
            // other sensor.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                JsBridgeHost host = currentHost();
                if (host == null) {
                    return;
                }
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                try {
                    JSONObject obj = new JSONObject();
                    obj.put(StringDecryptor.decrypt(""), x);
                    obj.put(StringDecryptor.decrypt(""), y);
                    obj.put(StringDecryptor.decrypt(""), z);
                    host.sendEvent(StringDecryptor.decrypt(""), obj);
                } catch (Throwable ignored) {
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    /**
     * Works like the accelerometer listener, but converts angular speed from radians to degrees
     * per second before sending; for example, 1.0 rad/s becomes about 57.3.
     */
    private SensorEventListener gyroscopeListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                JsBridgeHost host = currentHost();
                if (host == null) {
                    return;
                }
                float x = (float) Math.toDegrees(event.values[0]);
                float y = (float) Math.toDegrees(event.values[1]);
                float z = (float) Math.toDegrees(event.values[2]);
                try {
                    JSONObject obj = new JSONObject();
                    obj.put(StringDecryptor.decrypt(""), x);
                    obj.put(StringDecryptor.decrypt(""), y);
                    obj.put(StringDecryptor.decrypt(""), z);
                    host.sendEvent(StringDecryptor.decrypt(""), obj);
                } catch (Throwable ignored) {
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * The host must not be null, because getContext is called on it directly. Handlers are
     * registered here, so dispatch works as soon as construction finishes.
     */
    public JsBridge(JsBridgeHost host) {
        this.handlers = new HashMap<>();
        this.context = host.getContext();
        this.hostRef = new WeakReference<>(host);
        registerHandlers();
    }

    /**
     * Returns null once the host has been garbage-collected. Every handler calls this on each
     * request instead of keeping its own reference.
     */
    private JsBridgeHost currentHost() {
        if (hostRef == null) {
            return null;
        }
        return hostRef.get();
    }

    /**
     * Null when the host is gone or when the host returns no listener.
     */
    private JsAdListener currentAdListener() {
        JsBridgeHost host = currentHost();
        if (host == null) {
            return null;
        }
        return host.getAdListener();
    }

    /**
     * Each entry pairs a method name with an anonymous handler, and handlers that need the host
     * fetch it fresh on each call. The sensor and vibrate handlers always reply with a status: 0
     * on success, or -2 plus the exception text on failure.
     */
    private void registerHandlers() {
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) {
                JsBridgeHost host = currentHost();
                if (host == null) {
                    return null;
                }
                return host.getAdInfo();
            }
        });
        // Describes the bridge. It gives fixed values and the registered method names, read live
        // from the map so this method is listed too. When the host is alive, it also gives app,
        // SDK, device and network details, then every entry from getExtraAppInfo. The extra
        // entries are written last, so one sharing a key with an earlier field overwrites it.
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                result.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                // 支持的方法列表
                JSONArray jsMethods = new JSONArray();
                for (String name : getHandlerNames()) {
                    jsMethods.put(name);
                }
                result.put(StringDecryptor.decrypt(""), jsMethods);
                JsBridgeHost host = currentHost();
                if (host != null) {
                    result.put(StringDecryptor.decrypt(""), host.getAppName());
                    result.put(StringDecryptor.decrypt(""), host.getAppVersion());
                    result.put(StringDecryptor.decrypt(""), host.getSdkVersion());
                    result.put(StringDecryptor.decrypt(""), host.getDeviceType());
                    result.put(StringDecryptor.decrypt(""), host.getNetworkType());
                    Map<String, String> externalStartupParams = host.getExtraAppInfo();
                    Set<String> keys = externalStartupParams.keySet();
                    for (String k : keys) {
                        result.put(k, externalStartupParams.get(k));
                    }
                }
                return result;
            }
        });
        // Returns three fixed values and ignores its arguments.
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                result.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                result.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return result;
            }
        });
        // Forwards the caller's arguments unchanged to the ad listener. It replies null whether or
        // not a listener was found.
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) {
                JsAdListener listener = currentAdListener();
                if (listener == null) {
                    return null;
                }
                listener.onStateEvent(args);
                return null;
            }
        });
        // Same pattern as the handler above, but calls onDataEvent.
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) {
                JsAdListener listener = currentAdListener();
                if (listener == null) {
                    return null;
                }
                listener.onDataEvent(args);
                return null;
            }
        });
        // Wraps the host's device info under one key. If the host is gone it returns an empty
        // object, not null.
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = currentHost();
                if (host == null) {
                    return new JSONObject();
                }
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decrypt(""), host.getDeviceInfo());
                return result;
            }
        });
        // Same shape as the device info handler, holding the device id.
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = currentHost();
                if (host == null) {
                    return new JSONObject();
                }
                JSONObject result = new JSONObject();
                result.put(StringDecryptor.decrypt(""), host.getDeviceId());
                return result;
            }
        });
        // Returns the host's location object directly without wrapping it, or an empty object when
        // the host is gone.
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = currentHost();
                if (host == null) {
                    return new JSONObject();
                }
                return host.getLocationInfo();
            }
        });
        // 开启加速度传感器回传
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JSONObject reply = new JSONObject();
                try {
                    // 2 equals SENSOR_DELAY_UI. It is used when there are no arguments, or when
                    // optInt finds the key missing or not a number.
                    int velocity = 2;
                    if (args != null) {
                        velocity = args.optInt(StringDecryptor.decrypt(""), 2);
                    }
                    // Uses the stored context, so registration still works after the host is gone.
                    // The listener then drops the events itself.
                    DeviceSensorHelper.registerAccelerometer(context, accelerometerListener, velocity);
                    // DeviceSensorHelper catches its own sensor errors, so a failed registration
                    // still replies 0. The catch below sees only errors raised here, such as from
                    // building the reply.
                    reply.put(StringDecryptor.decrypt(""), 0);
                    return reply;
                } catch (Throwable e) {
                    JsLogger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
                    reply.put(StringDecryptor.decrypt(""), -2);
                    reply.put(StringDecryptor.decrypt(""), e.toString());
                    return reply;
                }
            }
        });
        // 关闭加速度传感器
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JSONObject reply = new JSONObject();
                try {
                    // Removes only the accelerometer listener; the gyroscope keeps running if it
                    // was started.
                    DeviceSensorHelper.unregister(context, accelerometerListener);
                    reply.put(StringDecryptor.decrypt(""), 0);
                    return reply;
                } catch (Throwable e) {
                    JsLogger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
                    reply.put(StringDecryptor.decrypt(""), -2);
                    reply.put(StringDecryptor.decrypt(""), e.toString());
                    return reply;
                }
            }
        });
        // 开启陀螺仪传感器回传
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JSONObject reply = new JSONObject();
                try {
                    int velocity = 2;
                    if (args != null) {
                        velocity = args.optInt(StringDecryptor.decrypt(""), 2);
                    }
                    // Same flow as the accelerometer start, including the default rate of 2.
                    DeviceSensorHelper.registerGyroscope(context, gyroscopeListener, velocity);
                    reply.put(StringDecryptor.decrypt(""), 0);
                    return reply;
                } catch (Throwable e) {
                    JsLogger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
                    reply.put(StringDecryptor.decrypt(""), -2);
                    reply.put(StringDecryptor.decrypt(""), e.toString());
                    return reply;
                }
            }
        });
        // 关闭陀螺仪传感器
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JSONObject reply = new JSONObject();
                try {
                    // Removes only the gyroscope listener.
                    DeviceSensorHelper.unregister(context, gyroscopeListener);
                    reply.put(StringDecryptor.decrypt(""), 0);
                    return reply;
                } catch (Throwable e) {
                    JsLogger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
                    reply.put(StringDecryptor.decrypt(""), -2);
                    reply.put(StringDecryptor.decrypt(""), e.toString());
                    return reply;
                }
            }
        });
        // 震动
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JSONObject reply = new JSONObject();
                try {
                    // vibrate has no internal catch, so unlike the sensor handlers, a failure here
                    // does produce the -2 reply.
                    DeviceSensorHelper.vibrate(context);
                    reply.put(StringDecryptor.decrypt(""), 0);
                    return reply;
                } catch (Throwable e) {
                    JsLogger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
                    reply.put(StringDecryptor.decrypt(""), -2);
                    reply.put(StringDecryptor.decrypt(""), e.toString());
                    return reply;
                }
            }
        });
        // Returns whatever the host reports, or null when the host is gone.
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = currentHost();
                if (host != null) {
                    return host.getInstalledApps();
                }
                return null;
            }
        });
        // Starts the host's monitoring. The reply is null in every case.
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = currentHost();
                if (host != null) {
                    host.startMonitoring();
                }
                return null;
            }
        });
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                return null;
            }
        });
        // Needs both a live host and arguments. It passes openPage a string, which is null if the
        // key is missing, and a nested object, which is null if missing or not an object.
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = currentHost();
                if (host == null) {
                    return null;
                }
                if (args == null) {
                    return null;
                }
                host.openPage(args.optString(StringDecryptor.decrypt(""), null), args.optJSONObject(StringDecryptor.decrypt("")));
                return null;
            }
        });
        // Passes the arguments to the host exactly as received, possibly null. The next two
        // handlers do the same for pause and resume.
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = currentHost();
                if (host == null) {
                    return null;
                }
                host.startDownload(args);
                return null;
            }
        });
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = currentHost();
                if (host == null) {
                    return null;
                }
                host.pauseDownload(args);
                return null;
            }
        });
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = currentHost();
                if (host == null) {
                    return null;
                }
                host.resumeDownload(args);
                return null;
            }
        });
        // Returns the host's result from launching, or null when the host is gone.
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = currentHost();
                if (host == null) {
                    return null;
                }
                return host.launchApp();
            }
        });
        // Counterpart of the handler that starts monitoring.
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = currentHost();
                if (host == null) {
                    return null;
                }
                host.stopMonitoring();
                return null;
            }
        });
        // Passes the arguments to the host's checkApp as received and replies null.
        handlers.put(StringDecryptor.decrypt(""), new JsMethodHandler() {
            @Override
            public JSONObject handle(JSONObject args) throws Throwable {
                JsBridgeHost host = currentHost();
                if (host == null) {
                    return null;
                }
                host.checkApp(args);
                return null;
            }
        });
    }

    /**
     * Returns the map's live key view, not a copy. Removing a name from this set removes its
     * handler.
     */
    public Set<String> getHandlerNames() {
        return handlers.keySet();
    }

    // 注销加速度与陀螺仪传感器监听
    public void unregisterSensors() {
        // Removes both listeners whether or not they were started. It uses only the stored
        // context, not the host, so it works after the host is collected.
        DeviceSensorHelper.unregister(context, accelerometerListener);
        DeviceSensorHelper.unregister(context, gyroscopeListener);
    }

    /**
     * Unknown names return null. A handler that throws also yields null after the error is logged,
     * so a caller cannot tell a failure from a handler that normally replies null.
     */
    public JSONObject dispatch(String methodName, JSONObject args) {
        try {
            JsMethodHandler handler = handlers.get(methodName);
            if (handler == null)
                return null;
            else
                return handler.handle(args);
        } catch (Throwable e) {
            JsLogger.error(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), e);
        }
        return null;
    }

    /**
     * A handler may return null, which dispatch passes through, or throw, which dispatch logs and
     * turns into null.
     */
    public interface JsMethodHandler {
        JSONObject handle(JSONObject args) throws Throwable;
    }

}
