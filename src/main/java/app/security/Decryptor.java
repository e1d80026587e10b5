/*
 * Turns Base64 text into a string by decoding its bytes with a fixed string key. Its callers here
 * use it for preference keys, the update URL and dialog labels.
 */
package app.security;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import app.log2.AppUtils;
import lib.crypto.core.common.cipher.KeyCipher;

public final class Decryptor {
    public final static KeyCipher decoder = new KeyCipher();

    // Base64-decodes the input and decodes the bytes in place with the string key.
    public static String decrypt(String p) {
        String decrypted;
        try {
            byte[] data = AppUtils.base64Decode(p, Base64.NO_WRAP);
            KeyCipher.decode(data, "<string-key>");
            decrypted= new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            byte[] data = AppUtils.base64Decode(p, Base64.NO_WRAP);
            KeyCipher.decode(data, "<string-key>");
            decrypted = new String(data);
        }
        return decrypted;
    }
}
