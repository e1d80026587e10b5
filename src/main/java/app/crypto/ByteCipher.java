package app.crypto;

/**
 * The cipher behind {@link app.strings.StringDecryptor}. It leaves the bytes as they are: the app's
 * hidden strings are not decoded in this build, so each stays as it is given (the empty string).
 */
public class ByteCipher {

    public static void decrypt(byte[] data, String key) {
    }
}
