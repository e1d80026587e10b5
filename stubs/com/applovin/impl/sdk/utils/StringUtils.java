// Stand-in for AppLovin's StringUtils: validity and number checks, URL encoding, debugger list texts.
package com.applovin.impl.sdk.utils;

import android.text.SpannedString;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.net.URLEncoder;

public class StringUtils {
    public static boolean isValidString(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static boolean isNumeric(String value) {
        if (TextUtils.isEmpty(value)) return false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (!Character.isDigit(c) && !(i == 0 && c == '-' && value.length() > 1)) return false;
        }
        return true;
    }

    /** The number, or 0 when the text is not one. */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String encodeUrlString(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** A list item's detail text in the given colour. */
    /** The text in a colour, size (sp) and typeface style. */
    public static SpannedString createSpannedString(String text, int color, int sizeSp, int style) {
        android.text.SpannableString span = new android.text.SpannableString(text == null ? "" : text);
        int end = span.length();
        span.setSpan(new android.text.style.ForegroundColorSpan(color), 0, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new android.text.style.AbsoluteSizeSpan(sizeSp, true), 0, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new android.text.style.StyleSpan(style), 0, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannedString(span);
    }

    public static SpannedString createListItemDetailSpannedString(String text, int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannedString(span);
    }

    /** A smaller detail line under a list item's title, in the given colour. */
    public static SpannedString createListItemDetailSubSpannedString(String text, int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(0.85f), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannedString(span);
    }
}
