/*
 * Defines a fixed set of numbered event errors, each pairing a code from 2001 to 2025 with a
 * message built by withPrefix, so all messages start with the same lead string. Some constants are
 * created in field initializers and the rest in the static block. Both run once when the class is
 * first loaded, in textual order, so the fields come first. EventReporter reads the code and
 * message of whichever ErrorCode it is handed.
 */
package com.ironsource.sdk.events2;

import static app.strings.StringDecryptor.decrypt;

public final class ErrorCodes {
    /**
     * Declared without a value; the static block below assigns it code 2014.
     */
    public static ErrorCode errorBadResponse;
    public static ErrorCode errorCapped = new ErrorCode(2008, withPrefix(decrypt("")));
    public static ErrorCode errorConfig;
    public static ErrorCode errorDisabled = new ErrorCode(2016, withPrefix(decrypt("")));
    /**
     * errorExtra1 to errorExtra5 receive codes 2021 to 2025 in the static block.
     */
    public static ErrorCode errorExtra1;
    public static ErrorCode errorExtra2;
    public static ErrorCode errorExtra3;
    public static ErrorCode errorExtra4;
    public static ErrorCode errorExtra5;
    public static ErrorCode errorInitFailed = new ErrorCode(2002, withPrefix(decrypt("")));
    public static ErrorCode errorInvalidAd = new ErrorCode(2009, withPrefix(decrypt("")));
    public static ErrorCode errorLoadFailed = new ErrorCode(2005, withPrefix(decrypt("")));
    public static ErrorCode errorNoInit = new ErrorCode(2001, withPrefix(decrypt("")));
    public static ErrorCode errorNoNetwork = new ErrorCode(2003, withPrefix(decrypt("")));
    public static ErrorCode errorNotReady = new ErrorCode(2007, withPrefix(decrypt("")));
    public static ErrorCode errorPermission;
    public static ErrorCode errorRetryLimit;
    public static ErrorCode errorServerFailed = new ErrorCode(2011, withPrefix(decrypt("")));
    public static ErrorCode errorSessionExpired = new ErrorCode(2013, withPrefix(decrypt("")));
    public static ErrorCode errorShowFailed = new ErrorCode(2006, withPrefix(decrypt("")));
    public static ErrorCode errorTimeout = new ErrorCode(2004, withPrefix(decrypt("")));
    public static ErrorCode errorUnknownAd = new ErrorCode(2010, withPrefix(decrypt("")));

    /**
     * Mutable pair of numeric code and message; the fields are public and not final, so changing
     * one affects every holder of that shared constant.
     */
    public static final class ErrorCode {
        public int code;
        public String message;

        public ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    static {
        errorBadResponse = new ErrorCode(2014, withPrefix(decrypt("")));
        errorRetryLimit = new ErrorCode(2015, withPrefix(decrypt("")));
        errorPermission = new ErrorCode(2017, withPrefix(decrypt("")));
        errorConfig = new ErrorCode(2018, withPrefix(decrypt("")));
        new ErrorCode(2019, withPrefix(decrypt("")));
        new ErrorCode(2020, withPrefix(decrypt("")));
        errorExtra1 = new ErrorCode(2021, withPrefix(decrypt("")));
        errorExtra2 = new ErrorCode(2022, withPrefix(decrypt("")));
        errorExtra3 = new ErrorCode(2023, withPrefix(decrypt("")));
        errorExtra4 = new ErrorCode(2024, withPrefix(decrypt("")));
        errorExtra5 = new ErrorCode(2025, withPrefix(decrypt("")));
    }

    /**
     * Prepends one common string from decrypt to the given name; for example, errorTimeout's
     * message is that lead followed by its own name string.
     */
    private static String withPrefix(String name) {
        return new StringBuilder(decrypt("")).append(name).toString();
    }
}
