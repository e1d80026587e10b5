package app.download;

import java.io.File;
import java.util.Map;

public class DownloadInfo {
    public final long total;
    public final long progress;
    public final boolean isBreakpointDownload;
    public final String url;
    public final String mimeType;
    public File saveFile = null;
    public final int responseCode;
    public final Map<String, String> responseHeaders;

    public DownloadInfo(boolean isBreakpointDownload, int responseCode, String url, Map<String, String> responseHeaders, String mimeType, long total, long progress) {
        this.isBreakpointDownload = isBreakpointDownload;
        this.responseCode = responseCode;
        this.url = url;
        this.responseHeaders = responseHeaders;
        this.mimeType = mimeType;
        this.total = total;
        this.progress = progress;
    }

    public long getRestTotal() {
        return total - progress;
    }
}
