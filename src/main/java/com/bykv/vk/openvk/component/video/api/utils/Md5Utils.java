/*
 * Turns a string into an uppercase hex digest using one MessageDigest created when the class
 * loads. md5 encodes the string with a charset named by StringDecryptor.decrypt, digests it under
 * a class-wide lock so callers share the instance one at a time, and passes the bytes to
 * bytesToHex.
 */
package com.bykv.vk.openvk.component.video.api.utils;

import android.text.TextUtils;

import app.strings.StringDecryptor;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    private static final MessageDigest digest = newDigest();

    private Md5Utils() {
    }

    /**
     * Returns null when the algorithm is unavailable. md5 then returns an empty result for every
     * input.
     */
    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance(StringDecryptor.decrypt(""));
        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }

    public static String md5(String key) {
        if (digest == null || TextUtils.isEmpty(key)) {
            return "";
        }
        byte[] bytes = key.getBytes(Charset.forName(StringDecryptor.decrypt("")));
        byte[] result = null;
        synchronized (Md5Utils.class) {
            // digest() also resets the shared instance, so each call starts from a clean state.
            result = digest.digest(bytes);
        }
        return bytesToHex(result);
    }

    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Emits two chars per byte, high nibble first: 0x3A becomes "3A" and -1 (0xFF) becomes "FF". A
     * null or empty array returns null.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        char[] buf = new char[bytes.length << 1];
        int index = 0;
        for (byte b : bytes) {
            // Masking with 0xf0 before the shift discards sign extension, so negative bytes still
            // index 0..15.
            buf[index] = hexDigits[(b & 0xf0) >> 4];
            index++;
            buf[index] = hexDigits[b & 0x0f];
            index++;
        }
        return new String(buf);
    }
}
