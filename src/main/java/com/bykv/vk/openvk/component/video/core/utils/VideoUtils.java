/*
 * Small helpers for a video player UI. They format milliseconds as minutes and seconds, toggle the
 * system bars with a flag set chosen by API level, and turn a progress/total pair into an integer
 * percent clamped to 0..100.
 */
package com.bykv.vk.openvk.component.video.core.utils;

import android.os.Build;
import android.view.View;

import app.strings.StringDecryptor;

/**
 * Video util.
 */
public class VideoUtils {

    /**
     * Read once when the class loads and reused by setSystemUiVisible.
     */
    private static final int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Takes milliseconds, and minutes are not capped at 60. Example: 3725000 ms gives minute 62
     * and second 3725000 % 3600000 % 60000 / 1000 = 5, which prints "62", the separator, then
     * "05". A zero or negative part prints "00". Values 1..9 are zero-padded.
     */
    public static String formatTime(long time) {
        StringBuilder stringBuilder = new StringBuilder();
        long minute = (time / (60 * 1000));
        long second = (time % (60 * 1000 * 60) % (60 * 1000) / 1000);
        if (minute >= 10) {
            stringBuilder.append(minute);
        } else if (minute > 0) {
            stringBuilder.append(0);
            stringBuilder.append(minute);
        } else {
            stringBuilder.append(0);
            stringBuilder.append(0);
        }
        stringBuilder.append(StringDecryptor.decrypt(""));
        if (second >= 10) {
            stringBuilder.append(second);
        } else if (second > 0) {
            stringBuilder.append(0);
            stringBuilder.append(second);
        } else {
            stringBuilder.append(0);
            stringBuilder.append(0);
        }
        return stringBuilder.toString();
    }

    public static void setSystemUiVisible(final View view, final boolean visible) {
        if (view == null) {
            return;
        }
        // Showing clears every flag. Hiding uses immersive flags that hide the status and
        // navigation bars on API 19 and above, fullscreen plus low profile on 16..18, and low
        // profile only below that.
        if (visible) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (sdkVersion >= 19) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else if (sdkVersion >= 16) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    /**
     * A total of 0 or less yields 0. The cast truncates and the result is clamped: 999 of 1000
     * gives 99, and 1500 of 1000 gives 150, which becomes 100.
     */
    public static int getPercent(long progress, long total) {
        int percent = 0;
        if (total > 0) {
            percent = (int) ((progress * 1.0d / total * 100));
        }
        percent = Math.max(0, percent);
        percent = Math.min(percent, 100);
        return percent;
    }
}
