// Stand-in for the Pangle SDK's parsed URL and its builder.
package com.bytedance.sdk.component.network.http;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public final class UrlParser {
    public final String urlString;

    private UrlParser(String urlString) {
        this.urlString = urlString;
    }

    /** Parses an http or https URL; throws IllegalArgumentException for anything else. */
    public static UrlParser parse(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("unexpected url: " + url);
        return new UrlParser(parsed.toString());
    }

    public URL toUrl() {
        try {
            return new URL(urlString);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return urlString;
    }

    /** Parses a URL, optionally against a base; the result is kept until the next match. */
    public static final class Matcher {
        public enum Result {
            MATCHED, INVALID
        }

        private UrlParser result;

        public Result match(UrlParser base, String url) {
            HttpUrl parsed = null;
            if (url != null) {
                parsed = base == null ? HttpUrl.parse(url) : HttpUrl.parse(base.urlString).resolve(url);
            }
            result = parsed == null ? null : new UrlParser(parsed.toString());
            return result == null ? Result.INVALID : Result.MATCHED;
        }

        public UrlParser getResult() {
            return result;
        }
    }

    public static final class Builder {
        public String scheme;
        public String host;
        public String encodedPath;
        public final List<String[]> queryParameters = new ArrayList<>();

        public Builder scheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder encodedPath(String encodedPath) {
            this.encodedPath = encodedPath;
            return this;
        }

        public Builder addQueryParameter(String name, String value) {
            queryParameters.add(new String[]{name, value});
            return this;
        }

        public UrlParser build() {
            HttpUrl.Builder builder = new HttpUrl.Builder().scheme(scheme).host(host);
            if (encodedPath != null) builder.addEncodedPathSegments(encodedPath.startsWith("/") ? encodedPath.substring(1) : encodedPath);
            for (String[] p : queryParameters) builder.addQueryParameter(p[0], p[1]);
            return new UrlParser(builder.build().toString());
        }
    }
}
