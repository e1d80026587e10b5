// Stand-in for the Mintegral SDK's string checks.
package com.mbridge.msdk.foundation.tools;

import android.text.TextUtils;

public final class DataValidator {
    private DataValidator() {
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    /** A value is valid when it holds something other than blanks or the text "null". */
    public static boolean isValid(String value) {
        return value != null && value.trim().length() > 0 && !"null".equalsIgnoreCase(value.trim());
    }
}
