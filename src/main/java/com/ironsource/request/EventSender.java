package com.ironsource.request;

import android.util.Log;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.strings.StringDecryptor;

public final class EventSender {

    /**
     * The event sender's configuration
     */
    public RequestConfig config;
    private ExecutorService executor;

    private ParamsProvider listener;

    private ParamsSerializer serializer;

    /**
     * The default constructor
     *
     * @param config     The sender's configuration
     * @param paramsProv The params provider
     */
    public EventSender(final RequestConfig config, final ParamsProvider paramsProv) {
        if (config == null) {
            throw new InvalidParameterException(StringDecryptor.decrypt(""));
        }

        if (config.serializer == null) {
            throw new InvalidParameterException(StringDecryptor.decrypt(""));
        }

        this.config = config;
        this.listener = paramsProv;
        this.serializer = config.serializer;

        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Merges the values of the source map into the destination map
     *
     * @param destination - destination Map
     * @param source      - source Map
     */
    private static void mergeMaps(final Map<String, Object> destination, final Map<String, Object> source) {
        try {
            destination.putAll(source);
        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * Prints the messages if debug is enabled
     *
     * @param message The message to print
     */
    public void log(final String message) {
        if (config.debug) {
            Log.d(StringDecryptor.decrypt(""), message);
        }
    }

    /**
     * Sends an event with data
     *
     * @param eventName The name of the event
     * @param eventData The data to send
     */
    public final void send(final String eventName, final Map<String, Object> eventData) {
        log(String.format(Locale.ENGLISH, StringDecryptor.decrypt(""), eventName, eventData.toString()));

        if (!config.enabled) {
            return;
        } else if (eventName.isEmpty()) {
            return;
        }

        Map<String, Object> data = new HashMap<>();
        data.put(StringDecryptor.decrypt(""), eventName);
        mergeMaps(data, listener.getParams());
        mergeMaps(data, eventData);

        final String serialized = this.serializer.serialize(data);
        this.executor.submit(new SendEventTask(this, serialized));
    }
}
