/*
 * Parses the raw request a client sends to the local video proxy, and builds the URLs that point
 * clients at that proxy. parse reads the request line and headers from a stream, then
 * ProxyParams.parse pulls the source URL, cache name, backup URLs, cache flag and byte range out
 * of the URL's query part and a range header. buildUrl goes the other way: it percent-encodes the
 * local host, the source URL and indexed backup URLs into one string, dropping trailing backups
 * until the result fits in 3072 characters. Any malformed input surfaces as the checked
 * ParseException.
 */
package com.bykv.vk.openvk.component.video.proxy;

import android.net.Uri;
import android.text.TextUtils;

import app.strings.StringDecryptor;
import com.bykv.vk.openvk.component.video.proxy.util.ProxyUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class HttpRequest {
    public final RequestLine requestLine;
    public final List<HttpHeader> headers;
    public final ProxyParams params;

    public HttpRequest(RequestLine requestLine, List<HttpHeader> headers, ProxyParams params) {
        this.requestLine = requestLine;
        this.headers = headers;
        this.params = params;
    }

    /**
     * Reads lines until the first empty line or the end of the stream (readLine returns null
     * there, which TextUtils.isEmpty also treats as empty). The first line becomes the request
     * line and each later one a header. One malformed line aborts the whole parse with
     * ParseException rather than being skipped. The input stream is not closed here.
     */
    public static HttpRequest parse(InputStream input) throws IOException, ParseException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, ProxyUtils.CHARSET));
        ArrayList<HttpHeader> headerList = new ArrayList<>();
        String line;
        RequestLine parsedRequestLine = null;
        while (true) {
            line = reader.readLine();
            if (TextUtils.isEmpty(line)) {
                break;
            }
            // Trimming happens after the emptiness check, so a whitespace-only line does not end
            // the header block; as the first line it reaches RequestLine.parse as an empty string
            // and is rejected.
            line=line.trim();
            if (null == parsedRequestLine) {
                parsedRequestLine = RequestLine.parse(line);
            } else {
                headerList.add(HttpHeader.parse(line));
            }

        }

        // Reached when the stream ends, or starts with an empty line, before any request line was
        // read.
        if (null == parsedRequestLine) {
            throw new ParseException(StringDecryptor.decrypt(""));
        }
        // ProxyParams.parse runs eagerly here, so a request without the proxy query fields fails
        // in parse itself, not later when params are used.
        return new HttpRequest(parsedRequestLine, headerList, ProxyParams.parse(parsedRequestLine, headerList));
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") +
                requestLine +
                StringDecryptor.decrypt("") + headers +
                StringDecryptor.decrypt("") + params +
                "";
    }

    /**
     * Builds the full URL first. While the result exceeds 3072 characters, it removes the last
     * backup URL from the caller's list and rebuilds, so the list passed in is shortened in place.
     * For example, with three backups and a 3500-character first result, the third backup is
     * dropped and the string is rebuilt with two; if that fits, it is returned.
     */
    public static String buildUrl(String localHost, String videoUrl, List<String> backupUrls) {
        StringBuilder url = new StringBuilder(512);
        String mixedUrl = null;
        for (; ; ) {
            if (null != mixedUrl) {
                if (backupUrls.size() == 1) {
                    // 在最极端的情况下，如果 videoUrl+1 的长度也超过了限制，说明不是 backup url 的问题，直接返回 null
                    return null;
                }
                backupUrls.remove(backupUrls.size() - 1);
            }
            mixedUrl = appendUrl(url, localHost, videoUrl, backupUrls);
            if (mixedUrl.length() <= 3072) {
                break;
            }
        }
        return mixedUrl;
    }

    /**
     * Clears and refills the builder so buildUrl can reuse one 512-capacity buffer across retries.
     * Each value goes through Uri.encode, matching the Uri.decode in ProxyParams.parse. Each
     * backup key is a fixed prefix followed by its list index i, which ProxyParams.parse
     * recognises by prefix and collects in order of appearance.
     */
    private static String appendUrl(StringBuilder builder, String localHost, String videoUrl, List<String> backupUrls) {
        builder.delete(0, builder.length());
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(Uri.encode(localHost));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(StringDecryptor.decrypt(""));
        builder.append(Uri.encode(videoUrl));
        for (int i = 0, size = backupUrls.size(); i < size; i++) {
            builder.append(StringDecryptor.decrypt(""));
            builder.append(StringDecryptor.decrypt(""));
            builder.append(i);
            builder.append(StringDecryptor.decrypt(""));
            builder.append(Uri.encode(backupUrls.get(i)));
        }
        return builder.toString();
    }

    public final static class RequestLine {
        public final String method;
        public final String url;
        public final String protocol;

        private RequestLine(String method, String url, String protocol) {
            this.method = method;
            this.url = url;
            this.protocol = protocol;
        }

        /**
         * Splits on the first and the last space, so the URL is whatever lies between them. For
         * "GET /v HTTP/1.1" the first space is at 3 and the last at 6, giving method "GET", url
         * "/v" and protocol "HTTP/1.1". A line with a single space has equal indexes and is
         * rejected, as is any part that is empty after trimming.
         */
        public static RequestLine parse(String requestLine) throws ParseException {

            int methodIndex = requestLine.indexOf(' ');
            if (-1 == methodIndex) {
                throw new ParseException("" + requestLine);
            }
            int protocolIndex = requestLine.lastIndexOf(' ');
            if (protocolIndex <= methodIndex) {
                throw new ParseException("" + requestLine);
            }
            String method = requestLine.substring(0, methodIndex).trim();
            String url = requestLine.substring(methodIndex + 1, protocolIndex).trim();
            String protocol = requestLine.substring(protocolIndex + 1).trim();

            if (method.length() == 0 || url.length() == 0 || protocol.length() == 0) {
                throw new ParseException("" + requestLine);
            }
            return new RequestLine(method, url, protocol);
        }

        @Override
        public String toString() {
            return StringDecryptor.decrypt("") +
                    method + '\'' +
                    "" + url + '\'' +
                    "" + protocol + '\'' +
                    '}';
        }
    }

    public final static class HttpHeader {
        public final String name;
        public final String value;

        public HttpHeader(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Splits at the first occurrence of the separator, so later occurrences stay in the value,
         * which starts one character after that index. Name and value must both be non-empty after
         * trimming, so a header with an empty value fails the whole request parse.
         */
        public static HttpHeader parse(String header) throws ParseException {

            int nameValueSeparator = header.indexOf(StringDecryptor.decrypt(""));

            if (-1 == nameValueSeparator) {
                throw new ParseException("" + header);
            }
            String name = header.substring(0, nameValueSeparator).trim();
            String value = header.substring(nameValueSeparator + 1).trim();
            if (name.length() == 0 || value.length() == 0) {
                throw new ParseException("" + header);
            }
            return new HttpHeader(name, value);
        }

        @Override
        public String toString() {
            return StringDecryptor.decrypt("") +
                    name + '\'' +
                    "" + value + '\'' +
                    '}';
        }
    }

    /**
     * cacheEnabled is only ever 0 or 1. The offsets stay 0 when there is no range header or a
     * bound is omitted. rangeHeader keeps the raw header value or null. urlList holds the decoded
     * backup URLs and is non-empty after parse.
     */
    public final static class ProxyParams {
        public final int cacheEnabled;
        public final String sourceUrl;
        public final String cacheName;
        public final int startOffset;
        public final int endOffset;
        public final String rangeHeader;
        public final List<String> urlList;

        private ProxyParams(int cacheEnabled, String sourceUrl, String cacheName, int startOffset, int endOffset, String rangeHeader, List<String> urlList) {
            this.cacheEnabled = cacheEnabled;
            this.sourceUrl = sourceUrl;
            this.cacheName = cacheName;
            this.startOffset = startOffset;
            this.endOffset = endOffset;
            this.rangeHeader = rangeHeader;
            this.urlList = urlList;
        }

        /**
         * Works in two passes: first the query part of the request URL, then the headers. When a
         * key repeats, the last value wins for the source URL and the cache name, while backup
         * entries accumulate in order. The source URL, the cache name and at least one backup URL
         * are required; the range header is optional.
         */
        public static ProxyParams parse(RequestLine requestLine, List<HttpHeader> headers) throws ParseException {
            int proxyIndex = requestLine.url.indexOf(StringDecryptor.decrypt(""));
            if (-1 == proxyIndex) {
                throw new ParseException(StringDecryptor.decrypt("") + requestLine.url);
            }
            ArrayList<String> backupUrls = new ArrayList<>();
            // Everything after the marker index plus one character is split into pairs;
            // String.split treats its argument as a regular expression.
            String[] pairs = requestLine.url.substring(proxyIndex + 1).split(StringDecryptor.decrypt(""));
            String videoUrl = null;
            String cacheName = null;
            String rangeHeader = null;
            int startOffset = 0;
            int endOffset = 0;
            int cacheEnabled = 0;
            final int length = pairs.length;
            for (int i = 0; i < length; i++) {
                String pair = pairs[i];
                String[] nameValue = pair.split(StringDecryptor.decrypt(""));

                // A pair that does not split into exactly a name and a value is skipped silently.
                if (2 != nameValue.length) {
                    continue;
                }
                if (StringDecryptor.decrypt("").equals(nameValue[0])) {
                    videoUrl = Uri.decode(nameValue[1]);
                } else if (StringDecryptor.decrypt("").equals(nameValue[0])) {
                    cacheName = Uri.decode(nameValue[1]);
                } else if (nameValue[0].startsWith(StringDecryptor.decrypt(""))) {
                    backupUrls.add(Uri.decode(nameValue[1]));
                } else if (StringDecryptor.decrypt("").equals(nameValue[0]) &&
                        1 == ProxyUtils.parseInt(nameValue[1])) {
                    // The flag is set only when its value parses to exactly 1; any other value
                    // leaves cacheEnabled at 0.
                    cacheEnabled = 1;
                }
            }
            // Checked before the headers, so a missing source URL or cache name is reported even
            // when the range header is also bad.
            if (TextUtils.isEmpty(videoUrl) || TextUtils.isEmpty(cacheName)) {
                throw new ParseException(StringDecryptor.decrypt("") + requestLine.url);
            }
            // Every header whose name matches, ignoring case, is validated. If several match,
            // rangeHeader ends as the last one's value, and an offset missing from a later header
            // keeps the value parsed from an earlier one.
            if (null != headers) {
                for (final HttpHeader header : headers) {
                    if (null == header) {
                        continue;
                    }
                    if (!StringDecryptor.decrypt("").equalsIgnoreCase(header.name)) {
                        continue;
                    }
                    int contentRangeEquals = header.value.indexOf(StringDecryptor.decrypt(""));
                    if (-1 == contentRangeEquals) {
                        throw new ParseException(StringDecryptor.decrypt("") + header.value);
                    }
                    String contentRangeKey = header.value.substring(0, contentRangeEquals).trim();
                    // The unit before the separator must match a fixed name ignoring case, and the
                    // part after it must not contain a second fixed substring.
                    if (!StringDecryptor.decrypt("").equalsIgnoreCase(contentRangeKey)) {
                        throw new ParseException(StringDecryptor.decrypt("") + header.value);
                    }
                    String contentRangeValue = header.value.substring(contentRangeEquals + 1);
                    if (contentRangeValue.contains(StringDecryptor.decrypt(""))) {
                        throw new ParseException(StringDecryptor.decrypt("") + header.value);
                    }
                    int rangeDivider = contentRangeValue.indexOf(StringDecryptor.decrypt(""));
                    if (-1 == rangeDivider) {
                        throw new ParseException(StringDecryptor.decrypt("") + header.value);
                    }
                    String startTmp = contentRangeValue.substring(0, rangeDivider).trim();
                    String endTmp = contentRangeValue.substring(rangeDivider + 1).trim();
                    try {
                        // An empty bound keeps its previous value, 0 by default. The
                        // start-greater-than-end check runs only when an end is given, so an open
                        // range such as start 500 with no end passes with endOffset 0.
                        if (startTmp.length() > 0) {
                            startOffset = Integer.parseInt(startTmp);
                        }
                        if (endTmp.length() > 0) {
                            endOffset = Integer.parseInt(endTmp);
                            if (startOffset > endOffset) {
                                throw new ParseException(StringDecryptor.decrypt("") + header.value);
                            }
                        }
                    } catch (NumberFormatException e) {
                        // Non-numeric bounds and bounds that overflow int both become
                        // ParseException, so callers see a single exception type.
                        throw new ParseException(StringDecryptor.decrypt("") + header.value);
                    }

                    rangeHeader = header.value;
                }
            }
            // Checked last, so a query with no backup keys fails even when everything else is
            // valid.
            if (backupUrls.isEmpty()) {
                throw new ParseException(StringDecryptor.decrypt("") + requestLine.url);
            }
            return new ProxyParams(cacheEnabled, videoUrl, cacheName, startOffset, endOffset, rangeHeader, backupUrls);
        }

        @Override
        public String toString() {
            return StringDecryptor.decrypt("") +
                    cacheEnabled +
                    "" + sourceUrl + '\'' +
                    "" + cacheName + '\'' +
                    "" + startOffset +
                    "" + endOffset +
                    "" + urlList +
                    '}';
        }
    }

    /**
     * Thrown for any malformed request line, header, query or range.
     */
    public final static class ParseException extends Exception {
        public ParseException(String message) {
            super(message);
        }
    }
}
