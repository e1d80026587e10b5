package com.melsaro.zefix.status;

/**
 * The state of a download task as the download service reports it.
 */
public enum DownloadCause {
    UNKNOWN,
    PREPARE,
    CONNECTED,
    RUNNING,
    WARN,
    RETRY,
    COMPLETED,
    CANCELLED,
    PAUSED,
    FAILED
}
