/*
 * Turns a string into a lowercase hex digest of its UTF-8 bytes, with a MessageDigest whose
 * algorithm name is decoded on each call.
 */
package app.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.strings.StringDecryptor;

public class DigestHelper {

    public static String digestHex(String message) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance(StringDecryptor.decrypt(""));
            messageDigest.reset();
            messageDigest.update(message.getBytes(StandardCharsets.UTF_8));
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : messageDigest.digest()) {
                // Each byte becomes exactly two hex digits, high nibble first; masking with 0xf
                // drops sign extension, so byte -1 (0xff) gives "ff".
                stringBuilder.append(Integer.toHexString((b >> 4) & 0xf));
                stringBuilder.append(Integer.toHexString(b & 0xf));
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    static {
        // The decoded value is not kept.
        StringDecryptor.decrypt("");
    }
}
