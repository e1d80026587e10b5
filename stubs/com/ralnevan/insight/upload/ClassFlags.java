// Stand-in for the APM crash SDK's upload settings and calls: the report kinds (tags), their addresses on
// the report server, compression and encryption switches, and the uploads themselves.
package com.ralnevan.insight.upload;

import android.content.Context;

import com.ralnevan.insight.InsightCore;

import java.io.File;
import java.util.Map;

public final class ClassFlags {
    /** Set when the device's vendor class was found (see DeviceUtils). */
    public static boolean flag;

    public static String javaTag() {
        return "java";
    }

    public static String reportTag() {
        return "report";
    }

    public static String filesTag() {
        return "files";
    }

    public static String getCrashUrl() {
        return InsightCore.getConfig().getCrashUrl();
    }

    public static String getLaunchUrl() {
        return InsightCore.getConfig().getLaunchUrl();
    }

    private static String urlFor(String tag) {
        return InsightCore.getConfig().getReportUrl() + "?type=" + tag;
    }

    public static boolean isCompressed() {
        return false;
    }

    public static boolean shouldCompress() {
        return false;
    }

    public static boolean isEncryptEnabled() {
        return false;
    }

    /** The report's upload flags: the package and whether the device is the vendor's. */
    public static String getFlags(Context context) {
        return context.getPackageName() + (flag ? ";vendor" : "");
    }

    /** Posts the body and returns the server's answer, or null when it did not answer 2xx. */
    public static byte[] httpPost(String url, Map<String, String> headers, byte[] body) {
        UploadClient.Result result = UploadClient.post(url, body, "application/json; charset=utf-8");
        return result.isSuccess() ? result.getBody().getBytes() : null;
    }

    public static UploadClient.Result uploadJava(String tag, String json) {
        return UploadClient.upload(urlFor(tag), json);
    }

    public static UploadClient.Result uploadNative(String tag, String json) {
        return UploadClient.upload(urlFor(tag), json);
    }

    public static UploadClient.Result uploadAnr(String tag, String json, File... files) {
        return UploadClient.uploadWithFiles(urlFor(tag), json, files);
    }

    public static UploadClient.Result uploadWithFiles(String tag, String json, File... files) {
        return UploadClient.uploadWithFiles(urlFor(tag), json, files);
    }
}
