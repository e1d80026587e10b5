/*
 * Holds one shared configuration string, decoded once when the class loads.
 */
package app.crypto;

import app.strings.StringDecryptor;

public class ConfigStrings {

    public static String configValue = StringDecryptor.decrypt("");
}
