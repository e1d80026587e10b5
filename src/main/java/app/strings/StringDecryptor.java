/*
 * Turns a Base64 text into a string by decoding it without line wrapping, decrypting the bytes
 * with ByteCipher under a fixed key, and reading them as UTF-8.
 */
package app.strings;

import android.util.Base64;

import app.crypto.ByteCipher;
import app.log2.AppUtils;

import java.io.UnsupportedEncodingException;

public final class StringDecryptor {
    public static final ByteCipher cipher = new ByteCipher();

    public static String decrypt(String content) {
        try {
            byte[] decoded = AppUtils.base64Decode(content, Base64.NO_WRAP);
            // Decrypts the bytes in place
            ByteCipher.decrypt(decoded, "HelloApp");
            return new String(decoded, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            byte[] decoded = AppUtils.base64Decode(content, Base64.NO_WRAP);
            ByteCipher.decrypt(decoded, "HelloApp");
            return new String(decoded);
        }
    }
}
