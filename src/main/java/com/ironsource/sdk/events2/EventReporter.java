/*
 * Routes ErrorCode events through a single lazily created instance that holds an EventSender. init
 * must run first with a non-null RequestConfig. Until then, or if the EventSender constructor
 * throws, report calls only log a debug line and send nothing. Each report adds the numeric code
 * to the params map and passes the code's message with the map to EventSender.send.
 */
package com.ironsource.sdk.events2;

import static app.strings.StringDecryptor.decrypt;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter {
    private static EventReporter instance;
    private com.ironsource.request.EventSender reporter;

    private EventReporter() {
    }

    /**
     * Creates the single instance on first use; later calls return the same object.
     */
    private static EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    /**
     * A null requestConfig leaves any earlier reporter in place.
     */
    public static void init(com.ironsource.request.RequestConfig requestConfig, DeviceInfoHolder deviceInfoHolder) {
        if (requestConfig != null) {
            try {
                getInstance().reporter = new com.ironsource.request.EventSender(requestConfig, deviceInfoHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void report(ErrorCodes.ErrorCode errorCode) {
        reportWithParams(errorCode, new HashMap());
    }

    public static void reportWithParams(ErrorCodes.ErrorCode errorCode, Map<String, Object> map) {
        EventReporter eventReporter = getInstance();
        com.ironsource.request.EventSender eventSender = eventReporter.reporter;
        if (eventSender == null) {
            Log.d(decrypt(""), decrypt(""));
            return;
        }
        if (map != null) {
            // A null map skips adding the code, but send is still called, with null as the map.
            map.put(decrypt(""), Integer.valueOf(errorCode.code));
        }
        eventSender.send(errorCode.message, map);
    }
}
