// Stand-in for the Mintegral SDK's download record of a resource: local path, progress and state (5 done).
package com.mbridge.msdk.foundation.entity;

public class DownloadRecord {
    private final String url;
    private final String path;
    private final long progress;
    private final int state;

    public DownloadRecord(String url, String path, long progress, int state) {
        this.url = url;
        this.path = path;
        this.progress = progress;
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public long getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }
}
