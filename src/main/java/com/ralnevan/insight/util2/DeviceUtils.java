/*
 * Answers questions about the device. It checks whether the device belongs to a given vendor,
 * using one line of command output or the build brand and manufacturer. It also checks whether the
 * build matches test markers, whether a given class can be loaded, and how many CPU cores there
 * are. The core count and the class check are cached in static fields after the first call, so
 * later calls skip the file reads and the class lookup. Most helpers swallow failures and report
 * them as null, false or -1.
 */
package com.ralnevan.insight.util2;

import android.os.Build;
import android.text.TextUtils;

import app.strings.StringDecryptor;

import com.ralnevan.insight.upload.ClassFlags;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {

    /**
     * Used by parseCoreNumber; it must match the whole line and capture the number in group 1.
     */
    private static final Pattern cpuCorePattern = Pattern.compile(StringDecryptor.decrypt(""));
    /**
     * -1 means not computed yet; getCpuCount stores a value of at least 1 here.
     */
    private static int cpuCount = -1;
    /**
     * Set after the first checkSpecialClass lookup, found or not, so Class.forName runs once; the
     * answer itself is kept in ClassFlags.flag.
     */
    private static boolean classFound;

    public static String runDefaultCommand() {
        return runCommand(StringDecryptor.decrypt(""));
    }

    /**
     * An empty argument is replaced by the output of runDefaultCommand; if the lowercased text is
     * still empty or lacks the prefix, the answer falls back to isVendorBrand.
     */
    public static boolean isVendorDevice(String perf) {
        if (TextUtils.isEmpty(perf)) {
            perf = runDefaultCommand();
        }
        if (!TextUtils.isEmpty(perf)) {
            if (perf.toLowerCase(Locale.getDefault()).startsWith(StringDecryptor.decrypt(""))) {
                return true;
            }
        }
        return isVendorBrand();
    }

    private static String runCommand(String command) {
        String res = null;
        BufferedReader br = null;
        try {
            // The command is appended to a fixed prefix, and only the first line of standard
            // output is read; any failure leaves res null.
            Process process = Runtime.getRuntime().exec(StringDecryptor.decrypt("") + command);
            br = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            res = br.readLine();
            br.close();
        } catch (Throwable ignore) {
        } finally {
            IoUtils.closeQuietly(br);
        }
        return res;
    }

    /**
     * Build.BRAND is checked first, and Build.MANUFACTURER only when the brand is empty or lacks
     * the prefix; an empty manufacturer gives false.
     */
    public static boolean isVendorBrand() {
        boolean result = false;
        try {
            String brand = Build.BRAND;
            if (TextUtils.isEmpty(brand) || !brand.toLowerCase(Locale.getDefault()).startsWith(StringDecryptor.decrypt(""))) {
                brand = Build.MANUFACTURER;
                if (!TextUtils.isEmpty(brand)) {
                    if (brand.toLowerCase(Locale.getDefault()).startsWith(StringDecryptor.decrypt(""))) {
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } catch (Throwable ignored) {
            // ignore
        }
        return result;
    }

    private static int readIntFromFile(String path) {
        BufferedReader str = null;
        try {
            str = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            String line = str.readLine();
            if (line == null) {
                return -1;
            }
            // Only the first line is parsed; an empty file or any exception gives -1.
            return parseCoreNumber(line);
        } catch (Throwable ignore) {
            // ignore
        } finally {
            try {
                if (str != null) {
                    str.close();
                }
            } catch (IOException ignore) {
                // ignore
            }
        }
        return -1;
    }

    public static boolean checkSpecialClass() {
        if (!classFound) {
            try {
                Class.forName(StringDecryptor.decrypt(""));
                ClassFlags.flag = true;
                classFound = true;
                return true;
            } catch (Exception ignore) {
                // ignore
            }
            classFound = true;
        }
        return ClassFlags.flag;
    }

    /**
     * Adds one to the captured number, so a captured 7 yields 8; a non-matching line or unparsable
     * digits leave the result at -1, because the increment comes after the parse.
     */
    private static int parseCoreNumber(String line) {
        int num = -1;
        Matcher matcher = cpuCorePattern.matcher(line);
        if (!matcher.matches()) {
            return num;
        }
        String digit = matcher.group(1);
        try {
            num = Integer.parseInt(digit);
            num++;
        } catch (NumberFormatException ignore) {
            // ignore
        }
        return num;
    }

    public static boolean isTestBuild() {
        // True when Build.DISPLAY contains one marker string or Build.USER equals another.
        return Build.DISPLAY.contains(StringDecryptor.decrypt("")) || Build.USER.equals(StringDecryptor.decrypt(""));
    }

    /**
     * Tries up to four sources in order, each only when the previous gave 0 or less: two files, a
     * count of matching directory entries, then availableProcessors. The result is clamped to at
     * least 1 and cached.
     */
    public static int getCpuCount() {
        int i = cpuCount;
        if (i > 0) {
            return i;
        }
        int core = readIntFromFile(StringDecryptor.decrypt(""));
        if (core <= 0) {
            core = readIntFromFile(StringDecryptor.decrypt(""));
        }

        if (core <= 0) {
            core = countMatchingFiles(StringDecryptor.decrypt(""));
        }
        if (core <= 0) {
            core = Runtime.getRuntime().availableProcessors();
        }
        core = core <= 0 ? 1 : core;
        cpuCount = core;
        return cpuCount;
    }

    /**
     * Returns how many entry names fully match the pattern; a null listing, zero matches or an
     * exception all give -1.
     */
    private static int countMatchingFiles(String cpuDir) {
        try {
            File dir = new File(cpuDir);
            File[] files = dir.listFiles(new FilenameFilter() {
                private final Pattern pattern = Pattern.compile(StringDecryptor.decrypt(""));

                @Override
                public boolean accept(File dir, String name) {
                    return pattern.matcher(name).matches();
                }
            });
            if (files != null && files.length > 0) {
                return files.length;
            }
        } catch (Throwable e) {
            // ignore
        }
        return -1;
    }
}
