/*
 * Two helpers: one reads a file from a path built from decrypted pieces, the other adds a query
 * parameter to URLs. appendParam uses isEnabled as its gate and getParamKey for the parameter
 * name, which is decoded once and kept in a static field.
 */
package com.bytedance.sdk.openadsdk.device;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bytedance.sdk.openadsdk.core.AdCoreManager;

import app.log2.Logger2;
import app.strings.StringDecryptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class UrlUtils {

    /**
     * Filled lazily by getParamKey; unsynchronized, so concurrent first calls may each decode it.
     */
    private static String cachedKey;

    /**
     * 读取文件内容（逐行拼接）
     *
     * @param filename 文件名
     * @return 文件内容，文件不存在时返回 null
     */
    public static String readFile(String filename) {

        // Lines are joined without separators, so lines a and b give ab. If reading fails partway,
        // the text read so far is returned.
        StringBuilder content = new StringBuilder();
        FileReader fr = null;
        BufferedReader fw = null;
        try {

            String encrypted = StringDecryptor.decrypt("");
            File path = new File(StringDecryptor.decrypt("") + encrypted + StringDecryptor.decrypt("") + filename);
            // Only a missing file gives null; a file that cannot be opened gives an empty string.
            if (!path.exists()) {
                return null;
            }
            fr = new FileReader(path);
            fw = new BufferedReader(fr);
            String line = null;
            while ((line = fw.readLine()) != null) {
                content.append(line);
            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            try {
                if (fr != null) {
                    fr.close();
                }
                if (fw != null) {
                    fw.close();
                }

            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        return content.toString();
    }

    public static String appendParam(String url) {

        try {

            // Every gate and every failure returns the input unchanged, so callers can always use
            // the result.
            if (!isEnabled()) {

                return url;
            }

            String value = AdCoreManager.getInstance().getUrlParamValue();

            if (TextUtils.isEmpty(value)) {

                return url;
            }

            Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + value);

            // buildUpon keeps the existing query, and Uri.Builder encodes the two appended pairs
            // after it.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter(getParamKey(), value);
            builder.appendQueryParameter(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));

            return builder.toString();

        } catch (Throwable e) {
        }

        return url;
    }

    public static String getParamKey() {

        // An empty decode result is not cached, so it is decoded again on the next call.
        if (TextUtils.isEmpty(cachedKey)) {

            cachedKey = new String(Base64.decode(StringDecryptor.decrypt(""), Base64.DEFAULT));
        }

        return cachedKey;
    }

    public static boolean isEnabled() {

        // Checked first, so AdCoreManager is not consulted when logging is off; both of its flags
        // must then be true.
        if (!Logger2.enabled) {

            return false;
        }

        return AdCoreManager.getInstance().isUrlParamEnabled() && AdCoreManager.getInstance().isUrlParamAllowed();
    }
}
