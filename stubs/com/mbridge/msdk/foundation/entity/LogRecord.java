// Stand-in for the Mintegral SDK's stored log entry.
package com.mbridge.msdk.foundation.entity;

public class LogRecord {
    private final String tag;
    private final String message;
    private final String stack;
    private final String thread;
    private final long time;
    private final String source;
    private final String url;
    private final int type;
    private final String extra;

    public LogRecord(String tag, String message, String stack, String thread, long time, String source, String url,
                     int type, String extra) {
        this.tag = tag;
        this.message = message;
        this.stack = stack;
        this.thread = thread;
        this.time = time;
        this.source = source;
        this.url = url;
        this.type = type;
        this.extra = extra;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public String getStack() {
        return stack;
    }

    public String getThread() {
        return thread;
    }

    public long getTime() {
        return time;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }
}
