// Stand-in for the Pangle SDK's codec of values put into provider URIs (URL-safe Base64 of UTF-8).
package com.bytedance.sdk.openadsdk.multipro;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class MultiProcessCodec {
    private MultiProcessCodec() {
    }

    public static String encode(String text) {
        if (TextUtils.isEmpty(text)) return text;
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        if (TextUtils.isEmpty(encoded)) return encoded;
        try {
            return new String(Base64.decode(encoded, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
