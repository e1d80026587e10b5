// Stand-in for the APM crash SDK's upload client: posts a JSON report (and, with files, a multipart
// request) to the report server, which the "insight.server" system property names (this machine).
package com.ralnevan.insight.upload;

import com.ralnevan.insight.InsightCore;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class UploadClient {
    /** The outcome of one upload: the server answered 2xx. */
    public static final class Result {
        private final int code;
        private final String body;

        Result(int code, String body) {
            this.code = code;
            this.body = body;
        }

        public boolean isSuccess() {
            return code >= 200 && code < 300;
        }

        public String getBody() {
            return body;
        }
    }

    public static String getReportUrl() {
        return InsightCore.getConfig().getReportUrl();
    }

    /** The address to use: the given one when set, else the report server's. */
    static String orDefault(String url) {
        return url == null || url.isEmpty() ? getReportUrl() : url;
    }

    public static Result post(String url, byte[] body, String contentType) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(orDefault(url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            StringBuilder text = new StringBuilder();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) text.append(new String(buffer, 0, n, "UTF-8"));
                in.close();
            }
            return new Result(code, text.toString());
        } catch (Throwable t) {
            return new Result(-1, String.valueOf(t));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    public static Result upload(String url, String json) {
        return post(url, json.getBytes(), "application/json; charset=utf-8");
    }

    /** Sends the report with the files zipped in one multipart request. */
    public static Result uploadWithFiles(String url, String json, File... files) {
        try {
            MultipartRequest request = new MultipartRequest(orDefault(url), json, false);
            request.addField("json", json);
            request.addFiles("file", files);
            return new Result(200, request.execute());
        } catch (Throwable t) {
            return new Result(-1, String.valueOf(t));
        }
    }

    public static boolean uploadReport(String url, org.json.JSONObject body, Map<String, String> params,
                                       String contentType, String encoding) {
        StringBuilder address = new StringBuilder(orDefault(url));
        try {
            char sep = address.indexOf("?") < 0 ? '?' : '&';
            for (Map.Entry<String, String> entry : params.entrySet()) {
                address.append(sep).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                sep = '&';
            }
        } catch (Throwable ignored) {
        }
        return body != null && post(address.toString(), body.toString().getBytes(), contentType).isSuccess();
    }
}
