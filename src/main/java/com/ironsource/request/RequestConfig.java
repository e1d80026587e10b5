package com.ironsource.request;

import android.util.Pair;

import java.util.ArrayList;

import app.strings.StringDecryptor;

/**
 * Stores the configuration for HTTP(s) requests.
 */
public final class RequestConfig {

    /**
     * The destination endpoint
     */
    public String url;

    /**
     * Indicates whether the HTTP(s) communication is enabled
     */
    public boolean enabled;

    /**
     * Set to true to enable debug logs
     */
    public boolean debug = false;

    /**
     * The HTTP method
     */
    public String method;

    /**
     * Responsible for serializing the request data to a string
     */
    public ParamsSerializer serializer;

    /**
     * Stores the HTTP headers of the request
     */
    public ArrayList<Pair<String, String>> headers;

    public RequestConfig(final ConfigBuilder builder) {
        this.url = builder.url;
        this.enabled = builder.enabled;
        this.method = builder.method;
        this.serializer = builder.serializer;
        this.debug = builder.debug;

        if (builder.headers != null) {
            this.headers = new ArrayList<>(builder.headers);
        }
    }

    /**
     * Builder for the configuration
     */
    public static final class ConfigBuilder {

        /**
         * @param url The destination endpoint
         */
        public ConfigBuilder(final String url) {
            if (url != null && !url.isEmpty()) {
                this.url = url;
            }
        }

        public ArrayList<Pair<String, String>> headers = new ArrayList<>();

        public ParamsSerializer serializer;

        public boolean enabled = false;

        public boolean debug = false;

        public String url = "";

        public String method = StringDecryptor.decrypt("");
    }
}
