/*
 * decode has an empty body, so it reads neither argument, and a null data or key passes without
 * error.
 */
package lib.crypto.core.common.cipher;

/**
 * The cipher behind {@link app.security.Decryptor}. It leaves the bytes as they are: the app's
 * hidden strings are not decoded in this build, so each stays as it is given (the empty string).
 */
public class KeyCipher {

    public static void decode(byte[] data, String key) {
    }
}
