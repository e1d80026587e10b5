// Stand-in for the APM crash SDK's UploadConfig: where an ANR kept for later goes, and whether to zip it.
package com.ralnevan.insight.upload;

public final class UploadConfig {
    public static String getReportUrl() {
        return UploadClient.getReportUrl();
    }

    public static boolean getReportOptions() {
        return ClassFlags.shouldCompress();
    }
}
