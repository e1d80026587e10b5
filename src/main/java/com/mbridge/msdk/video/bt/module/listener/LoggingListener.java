/*
 * Answers each EventListener callback it overrides with a log entry only and never passes the
 * event on. Playback start, end and progress write a debug line through Logger2; error, cancel,
 * load, failure and event-report callbacks write an info entry through LogFormatter. Subclasses
 * call or replace these methods, so this class supplies their logging defaults.
 */
package com.mbridge.msdk.video.bt.module.listener;

import com.mbridge.msdk.foundation.tools.Logger2;
import com.mbridge.msdk.videocommon.config.AdUnitConfig;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

public class LoggingListener implements EventListener {

    @Override
    public void onPlayStart() {
        Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    @Override
    public void onPlayError(String errorMsg, String reason) {
        // Only reason is handed to the formatter; errorMsg does not appear in the log.
        LogFormatter.logInfoRaw("", new StringBuilder(), reason, StringDecryptor.decrypt(""));
    }

    @Override
    public void onPlayEnd(boolean converted, AdUnitConfig settings) {
        // Both values go through string concatenation, so settings is written with its toString,
        // or as "null" when it is null.
        Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + converted + StringDecryptor.decrypt("") + settings);
    }

    @Override
    public void onPlayCancel(String unitId) {
        LogFormatter.logInfoRaw("", new StringBuilder(), unitId, StringDecryptor.decrypt(""));
    }

    @Override
    public void onLoadResult(boolean result, String unitId, String requestId) {
        // Of the three arguments, only requestId reaches the log.
        LogFormatter.logInfoRaw("", new StringBuilder(), requestId, StringDecryptor.decrypt(""));
    }

    @Override
    public void onPlayFailed(String unitId, String errorMsg) {
        LogFormatter.logInfoRaw("", new StringBuilder(), errorMsg, StringDecryptor.decrypt(""));
    }

    @Override
    public void onProgressChanged(boolean isIncentive, int delayVal) {
        // The flag and the delay are joined with two spaces, so a call with true and 5 ends in
        // "true  5".
        Logger2.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + isIncentive + "  " + delayVal);
    }

    @Override
    public void onEventReport(int eventType, String errorMsg, String msg) {
        LogFormatter.logInfoRaw("", new StringBuilder(), msg, StringDecryptor.decrypt(""));
    }
}
