/*
 * Snapshot of a download response: status code, URL, headers, content type, and total and
 * already-downloaded byte counts, plus a cache file that is left null until set after
 * construction.
 */
package app.download;

import java.io.File;
import java.util.Map;

public class DownloadInfo {
    public final long total;
    public final long progress;
    public final boolean resumable;
    public final String url;
    public final String contentType;
    public File cacheFile = null;
    public final int responseCode;
    public final Map<String, String> responseHeaders;

    public DownloadInfo(boolean resumable, int responseCode, String url, Map<String, String> responseHeaders, String contentType, long total, long progress) {
        this.resumable = resumable;
        this.responseCode = responseCode;
        this.url = url;
        this.responseHeaders = responseHeaders;
        this.contentType = contentType;
        this.total = total;
        this.progress = progress;
    }

    /**
     * Bytes still to fetch; a total of 1000 and progress of 400 give 600.
     */
    public long getRestTotal() {
        return total - progress;
    }
}
