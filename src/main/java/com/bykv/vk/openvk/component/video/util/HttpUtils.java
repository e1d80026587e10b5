/*
 * Static helpers for a local video caching proxy. They close sockets, server sockets, streams and
 * files while swallowing errors, parse integers with fallbacks, and build Range values and header
 * blocks. They also turn an upstream HttpResponse or a stored CachedResponse into a status line
 * plus header lines, ended by a blank line. parseTotalLength is the shared step: describeResponse,
 * checkResponseError and obtainCachedResponse all use it to read the full resource length from a
 * 200 or 206 response. obtainCachedResponse asks SqlCacheStore first and writes a new entry only
 * on a miss, while the thread helpers route work between the main looper and ThreadPools.
 */
package com.bykv.vk.openvk.component.video.util;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.strings.StringDecryptor;
import app.task.PriorityTask;
import app.task.ThreadPools;

import com.bykv.vk.openvk.component.video.cache.db.CachedResponse;
import com.bykv.vk.openvk.component.video.cache.db.SqlCacheStore;
import com.bykv.vk.openvk.component.video.proxy.CacheConfig;
import com.bykv.vk.openvk.component.video.proxy.HttpRequest;
import com.bykv.vk.openvk.component.video.cache.proxy.response.HttpResponse;
import com.bykv.vk.openvk.component.video.cache.proxy.response.ResponseMeta;

import java.io.Closeable;
import java.io.File;
import java.io.FilenameFilter;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * HTTP/Socket 通用工具方法
 */
public final class HttpUtils {

    /**
     * Bound to the main looper when the class loads, so postToMainThread can queue runnables from
     * any thread.
     */
    private static final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /**
     * Resolved once at class initialization; Charset.forName throws for an unsupported name, which
     * would make class initialization itself fail.
     */
    public static final Charset charset = Charset.forName(StringDecryptor.decrypt(""));

    /**
     * Null is ignored and any Throwable from close is swallowed, so callers can use this in
     * finally blocks without hiding an earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Null, empty or non-numeric text all give 0.
     */
    public static int parseIntOrZero(String intText) {
        return parseIntOrDefault(intText, 0);
    }

    /**
     * Null-safe; true when the host starts with the first decrypted text or exactly equals either
     * of the other two.
     */
    public static boolean isLocalHost(String host) {
        return host != null && (host.startsWith(StringDecryptor.decrypt("")) || StringDecryptor.decrypt("").equals(host) || StringDecryptor.decrypt("").equals(host));
    }

    /**
     * Same null check and silent failure as closeQuietly, for server sockets.
     */
    public static void closeServerSocket(ServerSocket serverSocket) {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Three cases. Start >= 0 with end > 0 gives prefix, start and end. Start > 0 with end <= 0
     * gives an open-ended prefix and start. Start < 0 with end > 0 gives only the end number. For
     * example, (0, 0) fails all three tests and returns null, while (-1, 500) returns "500".
     */
    public static String buildRangeValue(int start, int end) {
        if (start >= 0 && end > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decrypt(""));
            sb.append(start);
            sb.append("");
            sb.append(end);
            return sb.toString();
        } else if (start > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decrypt(""));
            sb.append(start);
            sb.append("");
            return sb.toString();
        } else {
            // Reached when start is 0 or negative; a null result tells buildRangeHeader to emit no
            // header.
            return start < 0 && end > 0 ? "" + end : null;
        }
    }

    public static void closeSocket(Socket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Syncs the descriptor to storage before closing, so written bytes reach disk; if sync throws,
     * close is not reached and the exception is swallowed.
     */
    public static void syncAndCloseFile(RandomAccessFile file) {
        try {
            if (file != null) {
                file.getFD().sync();
                file.close();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Null-safe prefix test against two decrypted scheme texts; filterHttpUrls keeps only URLs
     * that pass it.
     */
    public static boolean isHttpScheme(String url) {
        return url != null && (url.startsWith(StringDecryptor.decrypt("")) || url.startsWith(StringDecryptor.decrypt("")));
    }

    /**
     * 将 HTTP 头列表格式化为字符串
     */
    public static String headersToString(List<HttpRequest.HttpHeader> headers) {
        // A null or empty list gives an empty string, not null; null entries are skipped and each
        // other header becomes name, value and a CRLF.
        if (headers != null && headers.size() != 0) {
            StringBuilder sb = new StringBuilder();
            int size = headers.size();

            for(int i = 0; i < size; ++i) {
                HttpRequest.HttpHeader header = headers.get(i);
                if (header != null) {
                    sb.append(header.name).append("")
                            .append(header.value).append("\r\n");
                }
            }

            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * Only NumberFormatException is caught, so text such as "12a" or a value beyond the int range
     * falls back to the default.
     */
    public static int parseIntOrDefault(String intText, int defaultInt) {
        if (TextUtils.isEmpty(intText)) {
            return defaultInt;
        } else {
            try {
                return Integer.parseInt(intText);
            } catch (NumberFormatException ignored) {
                return defaultInt;
            }
        }
    }

    /**
     * Returns null unless the response is non-null and isSuccessful; otherwise it builds a line
     * from the upper-cased getContentType value, status code and status text, copies each header,
     * and may add a synthesized range line.
     */
    public static String describeResponse(HttpResponse response, int range) {
        if (response != null && response.isSuccessful()) {
            StringBuilder sb = new StringBuilder();
            sb.append(response.getContentType().toUpperCase()).append(' ').append(response.getStatusCode()).append(' ').append(response.getStatusText()).append("\r\n");

            if (CacheConfig.debug) {
                Log.i(StringDecryptor.decrypt(""), response.getContentType().toUpperCase() + " " + response.getStatusCode() + " " + response.getStatusText());
            }

            // Cleared when a header name matches the first decrypted name, or when the name
            // matches the second and its value matches the third; && binds tighter than ||, so the
            // value test applies only to the second name.
            boolean appendExtra = true;
            List<HttpRequest.HttpHeader> headerList = response.getHeaders();
            if (headerList != null) {
                int i = 0;
                for (int size = headerList.size(); i < size; ++i) {
                    HttpRequest.HttpHeader header = headerList.get(i);
                    if (header != null) {
                        String name = header.name;
                        String value = header.value;
                        sb.append(name).append(StringDecryptor.decrypt("")).append(value).append("\r\n");
                        if (StringDecryptor.decrypt("").equalsIgnoreCase(name) || StringDecryptor.decrypt("").equalsIgnoreCase(name) && StringDecryptor.decrypt("").equalsIgnoreCase(value)) {
                            appendExtra = false;
                        }
                    }
                }
            }

            if (appendExtra) {
                // With range 100 and total length 1000, the added line carries 100, 999 and 1000;
                // a negative range is clamped to 0 by Math.max, and a length of 0 or -1 adds
                // nothing.
                int length = parseTotalLength(response);
                if (length > 0) {
                    sb.append(StringDecryptor.decrypt("")).append(Math.max(range, 0)).append(StringDecryptor.decrypt("")).append(length - 1)
                            .append(StringDecryptor.decrypt("")).append(length).append("\r\n");
                }
            }

            // One closing header line, then a CRLF to end it and a second CRLF for the blank line
            // that ends the header block.
            String result = sb.append(StringDecryptor.decrypt("")).append("\r\n").append("\r\n").toString();
            if (CacheConfig.debug) {
                Log.i(StringDecryptor.decrypt(""), result);
            }

            return result;
        } else {
            return null;
        }
    }

    /**
     * A null or empty map gives an empty string; each entry becomes key, separator, value and CRLF
     * in the map's iteration order.
     */
    public static String mapToHeaderString(Map<String, String> map) {
        if (map != null && map.size() != 0) {
            StringBuilder sb = new StringBuilder();
            java.util.Iterator entryIterator = map.entrySet().iterator();

            while(entryIterator.hasNext()) {
                java.util.Map.Entry entry = (java.util.Map.Entry)entryIterator.next();
                sb.append(entry.getKey()).append(StringDecryptor.decrypt("")).append(entry.getValue()).append("\r\n");
            }

            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * 构建完整的 Range 头行
     *
     * @param from 起始位置
     * @param to   结束位置
     * @return 完整的 Range 头行，范围无效时返回 null
     */
    public static String buildRangeHeader(int from, int to) {
        // Passes on null whenever buildRangeValue rejects the pair, so callers can skip the header
        // entirely.
        String rangeValue = buildRangeValue(from, to);
        if (rangeValue == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("")
                .append(rangeValue);
        return sb.toString();
    }

    /**
     * 过滤非 HTTP URL
     *
     * @param urls 待过滤的 URL 数组
     * @return 通过 {@link #isHttpScheme(String)} 检查的 URL 列表，若无结果则返回 null
     */
    public static List<String> filterHttpUrls(String... urls) {
        // Returns null both for null or empty input and when no URL passes, so callers must check
        // for null rather than for an empty list.
        if (urls != null && urls.length != 0) {
            List<String> result = new ArrayList(urls.length);

            for (String url : urls) {
                if (isHttpScheme(url)) {
                    result.add(url);
                }
            }

            return result.isEmpty() ? null : result;
        } else {
            return null;
        }
    }

    /**
     * Response must be non-null because its url and length are read directly. A range of 0 or less
     * picks the full-body form with the whole length. A positive range picks the partial form:
     * with length 1000 and range 200 it writes 200, 999 and 1000, then a body length of 800.
     */
    public static String describeCachedResponse(CachedResponse response, int range) {
        StringBuilder sb = new StringBuilder();
        if (range <= 0) {
            sb.append("").append("\r\n");
        } else {
            sb.append("").append("\r\n");
        }
        sb.append("").append("\r\n").append("").append(response.url).append("\r\n");
        if (range <= 0) {
            sb.append(StringDecryptor.decrypt("")).append(response.length).append("\r\n");
        } else {
            sb.append("").append(range)
                    .append("").append(response.length - 1).append(StringDecryptor.decrypt("")).append(response.length)
                    .append("\r\n").append(StringDecryptor.decrypt("")).append(response.length - range).append("\r\n");
        }

        String result = sb.append(StringDecryptor.decrypt("")).append("\r\n").append("\r\n").toString();
        if (CacheConfig.debug) {
            Log.i(StringDecryptor.decrypt(""), result);
        }

        return result;
    }

    /**
     * Never below 1, so callers can size pools or divide by it.
     */
    public static int getCpuCount() {
        return Math.max(Runtime.getRuntime().availableProcessors(), 1);
    }

    /**
     * Gives -1 for a null response, a status other than 200 or 206, a missing header, or
     * unparsable text. For 200, the length header is parsed whole. For 206, only the text after
     * the last separator in the range header is parsed.
     */
    public static int parseTotalLength(HttpResponse response) {
        if (response == null) {
            return -1;
        } else {
            if (response.getStatusCode() == 200) {
                return parseIntOrDefault(response.getHeaderOrDefault(StringDecryptor.decrypt(""), null), -1);
            } else if (response.getStatusCode() == 206) {
                String contentRange = response.getHeaderOrDefault(StringDecryptor.decrypt(""), null);
                if (!TextUtils.isEmpty(contentRange)) {
                    int i = contentRange.lastIndexOf(StringDecryptor.decrypt(""));
                    // The upper bound ensures at least one character follows the separator, so
                    // substring never yields empty text.
                    if (i >= 0 && i < contentRange.length() - 1) {
                        return parseIntOrDefault(contentRange.substring(i + 1), -1);
                    }
                }

                return -1;
            } else {
                return -1;
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first failure returns its message: null response,
     * unsuccessful status, location header failing isLocalHost, non-positive total length, then
     * the optional range and stream checks. Null means every check passed. A missing location
     * header also fails, because isLocalHost(null) is false.
     */
    public static String checkResponseError(HttpResponse response, boolean rangeRequired, boolean checkInputStream) {
        StringBuilder sb;
        if (response == null) {
            if (CacheConfig.debug) {
                Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }

            return StringDecryptor.decrypt("");
        } else if (!response.isSuccessful()) {
            if (CacheConfig.debug) {
                sb = new StringBuilder();
                sb.append(StringDecryptor.decrypt("")).append(response.getStatusCode());
                Log.e(StringDecryptor.decrypt(""), sb.toString());
            }

            sb = new StringBuilder();
            sb.append(StringDecryptor.decrypt("")).append(response.getStatusCode());
            return sb.toString();
        } else {
            String location = response.getHeaderOrDefault(StringDecryptor.decrypt(""), null);
            if (!isLocalHost(location)) {
                if (CacheConfig.debug) {
                    sb = new StringBuilder();
                    sb.append(StringDecryptor.decrypt("")).append(location);
                    Log.e(StringDecryptor.decrypt(""), sb.toString());
                }

                sb = new StringBuilder();
                sb.append("").append(location);
                return sb.toString();
            } else {
                int totalLength = parseTotalLength(response);
                if (totalLength <= 0) {
                    if (CacheConfig.debug) {
                        sb = new StringBuilder();
                        sb.append(StringDecryptor.decrypt("")).append(totalLength);
                        Log.e(StringDecryptor.decrypt(""), sb.toString());
                    }

                    sb = new StringBuilder();
                    sb.append("").append(totalLength);
                    return sb.toString();
                } else {
                    // Only enforced when the caller asks for it; the range header must exist and
                    // contain the decrypted marker.
                    if (rangeRequired) {
                        String contentRange = response.getHeaderOrDefault(StringDecryptor.decrypt(""), null);
                        if (contentRange == null || !contentRange.contains(StringDecryptor.decrypt(""))) {
                            if (CacheConfig.debug) {
                                sb = new StringBuilder();
                                sb.append(StringDecryptor.decrypt("")).append(contentRange);
                                Log.e(StringDecryptor.decrypt(""), sb.toString());
                            }

                            sb = new StringBuilder();
                            sb.append("").append(contentRange);
                            return sb.toString();
                        }
                    }

                    // Only enforced when checkInputStream is set, so callers that read no body can
                    // skip this check.
                    if (checkInputStream && response.getInputStream() == null) {
                        if (CacheConfig.debug) {
                            Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        }

                        return StringDecryptor.decrypt("");
                    } else {
                        return null;
                    }
                }
            }
        }
    }

    /**
     * Null is ignored. When called on the main thread, the task is handed to the background pool;
     * on any other thread it runs synchronously on the caller's thread.
     */
    public static void runTaskOnMainThread(PriorityTask task) {
        if (task != null) {
            if (isMainThread()) {
                ThreadPools.executeBackground(task);
                if (CacheConfig.debug) {
                    Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            } else {
                task.run();
                if (CacheConfig.debug) {
                    Log.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                }
            }
        }

    }

    /**
     * Runs inline when already on the main thread, so it executes before this call returns;
     * otherwise it is queued on mainHandler and runs later.
     */
    public static void postToMainThread(Runnable runnable) {
        if (runnable != null) {
            if (isMainThread()) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        }

    }

    /**
     * Compares thread identity with the main looper's thread, so it is correct even when the
     * calling thread has a looper of its own.
     */
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Returns null for a null or empty list; otherwise it edits and returns the same list
     * instance, logging the headers before and after when debug is on.
     */
    public static List<HttpRequest.HttpHeader> removeIgnoredHeaders(List<HttpRequest.HttpHeader> headers) {
        if (headers != null && headers.size() != 0) {
            int i;
            if (CacheConfig.debug) {
                i = 0;

                for(int size = headers.size(); i < size; ++i) {
                    HttpRequest.HttpHeader header = headers.get(i);
                    if (header != null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(header.name).append("").append(header.value);
                        Log.i(StringDecryptor.decrypt(""), sb.toString());
                    }
                }
            }

            List<HttpRequest.HttpHeader> removeInList = new ArrayList();
            java.util.Iterator headerIterator = headers.iterator();

            // The inner do-while advances until a header name equals one of four decrypted names,
            // then collects it; when the iterator runs out, the collected headers are removed and
            // the method returns.
            while(true) {
                while(true) {
                    HttpRequest.HttpHeader header;
                    do {
                        if (!headerIterator.hasNext()) {
                            // Removal waits until iteration ends, because removing through the
                            // list while its iterator is live would throw
                            // ConcurrentModificationException.
                            headers.removeAll(removeInList);
                            if (CacheConfig.debug) {
                                i = 0;

                                for(int size = headers.size(); i < size; ++i) {
                                    header = headers.get(i);
                                    if (header != null) {
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(header.name).append("").append(header.value);
                                        Log.i(StringDecryptor.decrypt(""), sb.toString());
                                    }
                                }
                            }

                            return headers;
                        }

                        header = (HttpRequest.HttpHeader)headerIterator.next();
                    } while(!StringDecryptor.decrypt("").equals(header.name)
                            && !StringDecryptor.decrypt("").equals(header.name)
                            && !StringDecryptor.decrypt("").equals(header.name)
                            && !StringDecryptor.decrypt("").equals(header.name));

                    removeInList.add(header);
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Null or empty maps give null; each entry becomes a new HttpHeader in the map's iteration
     * order, and any Throwable is printed and also gives null.
     */
    public static List<HttpRequest.HttpHeader> toHeaderList(Map<String, String> map) {
        if (map != null && !map.isEmpty()) {
            try {
                Set<Map.Entry<String, String>> entrySet = map.entrySet();
                List<HttpRequest.HttpHeader> headerList = new ArrayList();
                java.util.Iterator entryIterator = entrySet.iterator();

                while(entryIterator.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry)entryIterator.next();
                    headerList.add(new HttpRequest.HttpHeader(entry.getKey(), entry.getValue()));
                }

                return headerList;
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Looks up the cache by remoteUrl and length first and returns a hit unchanged. On a miss, it
     * needs a positive total length and a non-empty content-type header, or it returns null
     * without writing.
     */
    public static CachedResponse obtainCachedResponse(HttpResponse resp, SqlCacheStore cache, String remoteUrl, int length) {
        CachedResponse cachedResponse = cache.load(remoteUrl, length);
        if (cachedResponse == null) {
            int totalLength = parseTotalLength(resp);
            String contentType = resp.getHeaderOrDefault(StringDecryptor.decrypt(""), null);
            if (totalLength > 0 && !TextUtils.isEmpty(contentType)) {
                ResponseMeta meta = resp.getRequest();
                String urlString;
                // Request headers stay empty when the response carries no ResponseMeta.
                String requestHeaderString ="";

                if (meta != null) {
                    urlString = meta.url;
                    requestHeaderString = mapToHeaderString(meta.headers);
                } else {
                    urlString = "";
                }

                // Stored alongside the request data so a later cache hit can rebuild the original
                // response headers.
                final String responseHeaderString = headersToString(resp.getHeaders());

                String extString = "";
                // A JSON failure is swallowed and leaves the extra field empty, so the entry is
                // still stored.
                try {
                    JSONObject json = new JSONObject();
                    json.put(StringDecryptor.decrypt(""), urlString);
                    json.put(StringDecryptor.decrypt(""), requestHeaderString);
                    json.put(StringDecryptor.decrypt(""), responseHeaderString);
                    extString = json.toString();
                } catch (Throwable ignored) {
                }

                // Stored before returning, so a later load with the same remoteUrl and length hits
                // the cache instead of building again.
                CachedResponse newCachedResponse = new CachedResponse(remoteUrl, contentType, totalLength, length, extString);
                cache.put(newCachedResponse);
                return newCachedResponse;
            } else {
                return null;
            }
        } else {
            return cachedResponse;
        }
    }

    /**
     * 按正则匹配文件名的过滤器
     */
    public static final class PatternFileFilter implements FilenameFilter {
        /**
         * Compiled once per filter instance; accept needs the whole file name to match, since
         * matches() is used rather than find(), and the dir argument is ignored.
         */
        private Pattern pattern;

        public PatternFileFilter() {
            this.pattern = Pattern.compile(StringDecryptor.decrypt(""));
        }

        @Override
        public boolean accept(File dir, String name) {
            return this.pattern.matcher(name).matches();
        }
    }
}
