/*
 * Exposes a decoded string as a shared char array, built once at class load.
 */
package app.crypto;

import app.strings.StringDecryptor;

public class KeyChars {

    public static final char[] keyChars = StringDecryptor.decrypt("").toCharArray();
}
