/*
 * Holds the static state shared by every MonitoredTask's stack sampling. This is the run counter
 * that picks every 60th run, the two fragment lists used to match threads, and the peak matched
 * and thread counts kept across samples. StackSample groups matched threads by frame and name for
 * debug logs.
 */
package app.task;

import android.text.TextUtils;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import java.util.concurrent.atomic.AtomicInteger;

public class StackSampler {
    /**
     * Incremented only by runs made while a listener is set; each multiple of 60 triggers a
     * sample.
     */
    public static AtomicInteger sampleCounter = new AtomicInteger(0);

    /**
     * Stack frame fragments that mark a thread as matched
     */
    public static final String[] ignoredStackPrefixes = new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""),
            StringDecryptor.decrypt("")};

    /**
     * Thread name fragments that mark a thread as matched
     */
    public static final String[] ignoredThreadNames = new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};

    /**
     * 本次运行中# matchedCount# 的最大值
     */
    public static int peakMatchedCount = 0;

    /**
     * 本次运行中# 线程数# 的最大值
     */
    public static int peakThreadCount = 0;

    /**
     * Returns true if #text# contains any element of #candidates#.
     */
    public static boolean containsAny(String text, String[] candidates) {
        // Empty or null text and a null list both give false. Otherwise it returns true at the
        // first fragment found in text.
        if (TextUtils.isEmpty(text) || (candidates == null)) {
            return false;
        }

        for (String e : candidates) {
            if (text.contains(e)) {
                return true;
            }
        }

        return false;
    }

    public static class StackSample {
        public int count = 0;
        public String stackTrace = null;
        public String threadName = null;

        /**
         * The stored stackTrace is the stackId key, which joins the matched frame and the thread
         * name.
         */
        public StackSample(String stackId, int count, String stackTraceText, String threadName) {
            this.threadName = threadName;
            this.count = count;
            this.stackTrace = stackId;
        }

        @Override
        public String toString() {
            // Formats count, the quoted thread name and the quoted key through LogFormatter.
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decrypt(""));
            LogFormatter.appendIntPrefix(sb, count,
                    "");
            LogFormatter.appendChar(sb, threadName, '\'',
                    "");
            return LogFormatter.appendTwoChars(sb, stackTrace, '\'', '}');
        }
    }
}
