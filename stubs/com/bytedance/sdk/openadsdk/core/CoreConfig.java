// Stand-in for the Pangle SDK's build constants: the suffix of paired JSON keys and the key of its cached web resources.
package com.bytedance.sdk.openadsdk.core;

public final class CoreConfig {
    /** The SDK's own values are hidden; the paired keys carry their full names, and any 32-character key seals the cache. */
    private static final String KEY_SUFFIX = "";
    private static final String CRYPT_KEY = "pangle-web-resource-cache-key-32";

    private CoreConfig() {
    }

    public static String getKeySuffix() {
        return KEY_SUFFIX;
    }

    public static String getCryptKey() {
        return CRYPT_KEY;
    }
}
