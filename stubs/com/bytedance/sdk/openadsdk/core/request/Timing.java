// Stand-in for the Pangle SDK's load timing record: start, elapsed time, byte marks and whether the result came from cache.
package com.bytedance.sdk.openadsdk.core.request;

public class Timing {
    private boolean enabled = true;
    private long start;
    private long timestamp;
    private long lastTimestamp;

    public boolean isEnabled() { return enabled; }
    public long getStart() { return start; }
    public void setStart(long start) { this.start = start; }
    public void setElapsed(long elapsed) { }

    public void setTimestamp(long timestamp) {
        this.lastTimestamp = this.timestamp;
        this.timestamp = timestamp;
    }

    public long getLastTimestamp() { return lastTimestamp; }
    public void setDelta(long delta) { }
    public void setFlag(boolean flag) { }
}
