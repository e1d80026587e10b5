/*
 * Works out a ROM version string by running an ordered series of checks on android.os.Build fields
 * and on the first line of output from shell commands, and returns the result of the first check
 * that applies. getRomVersion sets the order. Each matcher picks a branch, and its paired getter
 * builds the string, usually a fetched value joined with Build.DISPLAY or
 * Build.VERSION.INCREMENTAL through LogFormatter.appendPair. Every command goes through
 * execAndReadLine, which keeps no state, so each call starts a fresh process.
 */
package com.ralnevan.insight.util2;

import android.os.Build;
import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

public class RomVersionUtils {
    private static final CharSequence propKey = StringDecryptor.decrypt("");
    private static final CharSequence displayKeyword = StringDecryptor.decrypt("");
    private static final CharSequence propKeyword = StringDecryptor.decrypt("");

    /**
     * Order matters here. The first four branch tests return their getter's result even when it is
     * empty. For example, a test build whose DISPLAY lacks the keyword yields "" and skips every
     * later check. Only getSystemPropVersion and getPropDisplayIfPresent fall through when empty,
     * and Build.DISPLAY is the last resort.
     */
    public static String getRomVersion() {
        if (DeviceUtils.checkSpecialClass()) {
            return getIncrementalVersion();
        }
        if (DeviceUtils.isTestBuild()) {
            return getDisplayIfMatched();
        }
        if (isManufacturerMatched()) {
            return getManufacturerVersion();
        }
        String d2 = getSystemPropVersion();
        if (!TextUtils.isEmpty(d2)) {
            return d2;
        }
        if (matchesShellProp()) {
            return getPropsVersion();
        }
        if (isDisplayMatched()) {
            return getDisplayWithProp();
        }
        if (isVendorMatched()) {
            return getPropDisplayVersion();
        }
        String d3 = getPropDisplayIfPresent();
        if (!TextUtils.isEmpty(d3)) {
            return d3;
        }
        return Build.DISPLAY;
    }

    /**
     * Runs the decrypted command prefix followed by str and returns only the first output line.
     * The result is "" if starting or reading fails, and null if the process prints nothing, since
     * readLine returns null at end of stream. The process is destroyed after that one line, and
     * the reader is closed on every path.
     */
    private static String execAndReadLine(String str) {
        String str2 = "";
        BufferedReader bufferedReader = null;
        try {
            Process exec = Runtime.getRuntime().exec(StringDecryptor.decrypt("") + str);
            bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()), 1024);
            String readLine = bufferedReader.readLine();
            str2 = readLine;
            exec.destroy();
        } catch (Throwable ignored) {
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
        return str2;
    }

    public static String getPropDisplayVersion() {
        StringBuilder sb = new StringBuilder();
        LogFormatter.appendPair(sb, execAndReadLine(StringDecryptor.decrypt("")), "");
        sb.append(Build.DISPLAY);
        return sb.toString();
    }

    public static boolean isVendorMatched() {
        // Manufacturer and brand are joined with no separator before lowercasing, so either
        // keyword can match in either field.
        String vendor = Build.MANUFACTURER + Build.BRAND;
        boolean matched = false;
        if (TextUtils.isEmpty(vendor)) {
            return false;
        }
        String lowerCase = vendor.toLowerCase(Locale.getDefault());
        if (lowerCase.contains(StringDecryptor.decrypt("")) || lowerCase.contains(StringDecryptor.decrypt(""))) {
            matched = true;
        }
        return matched;
    }

    public static String getPropsVersion() {
        // Runs two commands, one process each, and joins their first lines with a separator.
        return execAndReadLine(StringDecryptor.decrypt("")) + StringDecryptor.decrypt("") + execAndReadLine(StringDecryptor.decrypt(""));
    }

    public static boolean matchesShellProp() {
        // Only the command output is lowercased; propKeyword is compared exactly as stored.
        String propDisplay = execAndReadLine(StringDecryptor.decrypt(""));
        return !TextUtils.isEmpty(propDisplay) && propDisplay.toLowerCase(Locale.getDefault()).contains(propKeyword);
    }

    public static boolean isDisplayMatched() {
        String display = Build.DISPLAY;
        return !TextUtils.isEmpty(display) && display.toLowerCase(Locale.getDefault()).contains(displayKeyword);
    }

    public static String getDisplayWithProp() {
        return Build.DISPLAY + StringDecryptor.decrypt("") + execAndReadLine(StringDecryptor.decrypt(""));
    }

    public static String getPropDisplayIfPresent() {
        // The property command runs twice, once in hasPropValue and once below. An empty first
        // result returns "", which lets getRomVersion fall through to Build.DISPLAY.
        if (hasPropValue()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decrypt(""));
            LogFormatter.appendPair(sb, execAndReadLine(StringDecryptor.decrypt("")), "");
            sb.append(Build.DISPLAY);
            return sb.toString();
        }
        return "";
    }

    public static boolean hasPropValue() {
        return !TextUtils.isEmpty(execAndReadLine(StringDecryptor.decrypt("")));
    }

    public static String getIncrementalVersion() {
        // Re-checks the condition getRomVersion already tested, so a direct caller on a
        // non-matching device gets "" instead of a built string.
        if (DeviceUtils.checkSpecialClass()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decrypt(""));
            LogFormatter.appendPair(sb, execAndReadLine(StringDecryptor.decrypt("")), "");
            sb.append(Build.VERSION.INCREMENTAL);
            return sb.toString();
        }
        return "";
    }

    public static String getSystemPropVersion() {
        String runDefaultCommand = DeviceUtils.runDefaultCommand();
        // A null result from DeviceUtils.runDefaultCommand counts as no match and gives "", so
        // getRomVersion moves on to the next check.
        if (runDefaultCommand != null && runDefaultCommand.toLowerCase(Locale.getDefault()).contains(StringDecryptor.decrypt(""))) {
            return LogFormatter.newBuilderFromString(runDefaultCommand).append(StringDecryptor.decrypt("")).append(Build.DISPLAY).toString();
        }
        return "";
    }

    public static String getDisplayIfMatched() {
        String display = Build.DISPLAY;
        // Returns Build.DISPLAY unchanged when its lowercased form contains the keyword;
        // otherwise, or when DISPLAY is null, returns "".
        if (display == null || !display.toLowerCase(Locale.getDefault()).contains(StringDecryptor.decrypt(""))) {
            return "";
        }
        return display;
    }

    public static boolean isManufacturerMatched() {
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer.toLowerCase(Locale.getDefault()).contains(StringDecryptor.decrypt(""));
        }
        return false;
    }

    public static String getManufacturerVersion() {
        // Guarded the same way as getIncrementalVersion, so calling it directly for a non-matching
        // manufacturer returns "".
        if (isManufacturerMatched()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decrypt(""));
            LogFormatter.appendPair(sb, execAndReadLine(StringDecryptor.decrypt("")), "");
            sb.append(Build.DISPLAY);
            return sb.toString();
        }
        return "";
    }

}
