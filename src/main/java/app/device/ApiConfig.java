/*
 * Holds the server base URL, version and channel parsed from one config string, plus endpoint path
 * fields that the fetch code appends to the base URL. getBaseUrl parses lazily: the first call
 * fetches the config through UpdateChecker, and later calls reuse the static fields.
 */
package app.device;

import android.content.Context;

import app.config2.UpdateChecker;
import app.device2.Logger2;
import app.log.LogFormatter;
import app.strings.StringDecryptor;

public class ApiConfig {

    /**
     * Set only by parseConfig; each stays null until the first getBaseUrl call or a direct
     * parseConfig call.
     */
    public static String baseUrl, version, channel;

    /**
     * Paths appended to getBaseUrl's result, e.g. HomeCache.fetchHome uses homeApiPath.
     */
    public static String detailApiPath = StringDecryptor.decrypt("");
    public static String seasonApiPath = StringDecryptor.decrypt("");
    public static String episodeApiPath = StringDecryptor.decrypt("");
    public static String homeApiPath = StringDecryptor.decrypt("");
    public static String historyApiPath = StringDecryptor.decrypt("");
    public static String tvShowApiPath = StringDecryptor.decrypt("");
    public static String recommendApiPath = StringDecryptor.decrypt("");
    public static String userApiPath = StringDecryptor.decrypt("");
    public static String searchApiPath = StringDecryptor.decrypt("");
    public static String bannerApiPath = StringDecryptor.decrypt("");
    public static String feedbackApiPath = StringDecryptor.decrypt("");
    public static String shareApiPath = StringDecryptor.decrypt("");

    /**
     * Only a null or empty baseUrl triggers a parse; once it is set, the context is not used.
     */
    public static String getBaseUrl(Context context) {
        if (baseUrl == null || baseUrl.length() == 0) {
            parseConfig(UpdateChecker.getProvider(context));
        }
        return baseUrl;
    }

    // The last two separated parts of the config are the channel and the version.
    public static void parseConfig(String config) {
        StringDecryptor.decrypt("");
        Logger2.logErrorMessage(StringDecryptor.decrypt("") + config);
        {
            // The split must give at least two tokens, or the index tokens.length - 2 is negative
            // and the access throws.
            String[] tokens = config.split(StringDecryptor.decrypt(""));
            version = tokens[tokens.length - 1];
            channel = tokens[tokens.length - 2];
            // The base URL is the whole config with a trailing suffix cut off; the suffix length
            // comes from a decrypted string, not from the split tokens.
            baseUrl = config.substring(0, config.length() - StringDecryptor.decrypt("").length());
        }
        StringDecryptor.decrypt("");
        StringBuilder msg = new StringBuilder(StringDecryptor.decrypt(""));
        LogFormatter.appendPair(msg, baseUrl, "");
        LogFormatter.appendPair(msg, channel, "");
        Logger2.logErrorMessage(msg.append(version).toString());
    }
}
