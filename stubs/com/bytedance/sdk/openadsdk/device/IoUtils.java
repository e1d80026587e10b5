// Stand-in for the Pangle SDK's system file reader: the kernel's version line (/proc/version).
package com.bytedance.sdk.openadsdk.device;

import java.io.BufferedReader;
import java.io.FileReader;

public final class IoUtils {
    private IoUtils() {
    }

    public static String readSystemFile() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/version"))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
