/*
 * Returns four strings, each made by passing a stored value through DecryptUtil with one shared
 * key. Nothing is cached: every call decrypts again. FilePlayer.getToken and Play strip the api()
 * value out of their strings.
 */
package com.facebook.ads.internal;

import com.facebook.cinemax.request.DecryptUtil;

import app.strings.StringDecryptor;

public class MobileInternal {
    private static String key = StringDecryptor.decrypt("");

    public static String api() {
        return DecryptUtil.decrypt(StringDecryptor.decrypt(""), key);
    }

    public static String data() {
        return DecryptUtil.decrypt(StringDecryptor.decrypt(""), key);
    }

    public static String store() {
        return DecryptUtil.decrypt(StringDecryptor.decrypt(""), key);
    }

    public static String url() {
        return DecryptUtil.decrypt(StringDecryptor.decrypt(""), key);
    }
}
