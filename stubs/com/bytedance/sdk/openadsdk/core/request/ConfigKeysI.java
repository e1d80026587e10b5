// Stand-in for the Pangle SDK's image of an ad (URL, size, format, quality), which also carries the SDK's key decoder.
package com.bytedance.sdk.openadsdk.core.request;

import android.text.TextUtils;

import app.cache.model.XorCodec;

public class ConfigKeysI {
    public String url;
    public int width;
    public int height;
    public String format;
    public double quality;
    public String logExtra;
    public String extra;

    /** The SDK's key decoder (each char XOR-ed with its index). */
    public static String decode(String value) {
        return XorCodec.xorTransform(value);
    }

    public static String decodeKey(String value) {
        return XorCodec.xorTransform(value);
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(url) && width > 0 && height > 0;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getFormat() {
        return format;
    }

    public double getQuality() {
        return quality;
    }

    public String getLogExtra() {
        return logExtra;
    }

    public String getExtra() {
        return extra;
    }
}
