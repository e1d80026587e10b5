/*
 * Holds request parameters as an insertion-ordered map of strings plus an ordered map of file
 * entries, and writes them as URL-encoded key=value pairs joined by '&'. toString covers both maps
 * and is what BaseRequest sends as the body or query string. encodeParams covers only the string
 * map and puts a separate string between each key and value. The key fields are static and
 * mutable, so every instance and caller sees the same values.
 */
package com.mbridge.msdk.foundation.same.net.header2;

import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.mbridge.msdk.foundation.same.net.header.FileWrapper;
import com.mbridge.msdk.foundation.tools.Logger2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网络请求参数封装类
 * <p>
 * 功能说明：
 * - 支持普通参数与文件参数
 * - 支持编码输出（用于 GET 请求拼接）
 */
public final class RequestParams {
    // 日志标记
    private static final String logTag = "";

    // 公共参数键定义（便于统一管理）
    public static String keyFirst = StringDecryptor.decrypt("");
    public static String keySecond = StringDecryptor.decrypt("");
    public static String keyThird = StringDecryptor.decrypt("");
    public static String keyFourth = StringDecryptor.decrypt("");
    public static String keyFifth = StringDecryptor.decrypt("");
    public static String keySixth = StringDecryptor.decrypt("");
    public static String keySeventh = StringDecryptor.decrypt("");

    // 请求参数集合，使用 LinkedHashMap 保证参数顺序
    private Map<String, String> params = new LinkedHashMap<>();
    /**
     * File entries keyed by parameter name. toString writes each one as its key plus a prefixed
     * file name, never the file content.
     */
    private Map<String, FileWrapper> callbacks = new LinkedHashMap<>();


    /**
     * 添加普通参数
     */
    public final void put(String key, String value) {
        // Empty keys and null values are dropped without notice. Putting an existing key replaces
        // its value but keeps its original position in the order.
        if (!TextUtils.isEmpty(key) && null != value) {
            params.put(key, value);
        }
    }

    /**
     * 获取当前参数集合
     */
    public final Map<String, String> getParams() {
        // Returns the live map, so callers who put into it skip the empty-key and null checks.
        return params;
    }

    /**
     * 将参数转换为 URL 编码的查询字符串（GET 请求中使用）
     */
    @Override
    public final String toString() {
        // If encoding throws, the pairs built so far are returned. For example, entries a=1 then
        // b=2 give "a=1&b=2".
        StringBuilder sb = new StringBuilder(28);
        try {

            for (Map.Entry<String, String> e3 : params.entrySet()) {
                // The '&' is added only once something has been written, so the output never
                // starts with one, and file entries continue the same string.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String key = e3.getKey();
                String value = e3.getValue();
                sb.append(URLEncoder.encode(key, StringDecryptor.decrypt("")));
                sb.append('=');
                sb.append(URLEncoder.encode(value, StringDecryptor.decrypt("")));
            }

            for (Map.Entry<String, FileWrapper> e3
                    : callbacks.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }

                String key = e3.getKey();
                FileWrapper fileWrapper = e3.getValue();

                // 以前缀加文件名作为参数值
                String fileKey = StringDecryptor.decrypt("") + fileWrapper.getFile().getName();

                sb.append(URLEncoder.encode(key, StringDecryptor.decrypt("")));
                sb.append('=');
                sb.append(URLEncoder.encode(fileKey, StringDecryptor.decrypt("")));
            }
        } catch (UnsupportedEncodingException e3) {
            Logger2.d(logTag, e3.getMessage());

        }

        return sb.toString();
    }

    /**
     * 将普通参数编码后拼接为字符串
     */
    public final String encodeParams() {
        // Any exception is printed and the partial string returned, with no file entries included.
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e3 : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String key = e3.getKey();
                String value = e3.getValue();
                sb.append(URLEncoder.encode(key, StringDecryptor.decrypt("")));
                sb.append(StringDecryptor.decrypt(""));
                sb.append(URLEncoder.encode(value, StringDecryptor.decrypt("")));
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Removes the key from both maps, so one call clears a string or a file parameter.
     */
    public final void remove(String key) {
        params.remove(key);
        callbacks.remove(key);
    }

}
