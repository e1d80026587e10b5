// Stand-in for the Pangle SDK's end-card settings of an ad: page path, the time before the close button shows and the time the card is shown, and its title.
package com.bytedance.sdk.openadsdk.core.request;

public class IoUtils {
    private String path;
    /** Seconds before the close button shows. */
    private long minSize;
    /** Seconds the card is shown. */
    private long maxSize;
    private String title;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getMinSize() {
        return minSize;
    }

    public void setMinSize(long minSize) {
        this.minSize = minSize;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    public String getTitle() {
        return title;
    }

    public long getShowTime() {
        return minSize;
    }

    public long getDisplayDuration() {
        return maxSize;
    }

    public int getVideoDuration() {
        return (int) maxSize;
    }
}
