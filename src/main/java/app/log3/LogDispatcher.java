/*
 * Routes log messages to every registered LogPrinter that accepts the priority and tag.
 * printFormatted takes a one-time tag from the calling thread, formats the message with any
 * arguments, and passes it to println. println folds a throwable's stack trace into the text
 * before handing it to each printer. Both methods are synchronized on the dispatcher, so printers
 * get one message at a time.
 */
package app.log3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log2.AppUtils;
import app.strings.StringDecryptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LogDispatcher {
    /**
     * Tag for the next printFormatted on this thread. It is removed once read, so it applies to a
     * single message.
     */
    public final ThreadLocal<String> localTag = new ThreadLocal<>();
    @NonNull
    public final List<LogPrinter> printers = new ArrayList<>();

    public synchronized void println(int priority, @Nullable String tag,
                                      @Nullable String msg, @Nullable Throwable tr) {
        if (tr != null && msg != null) {
            // When both a message and a throwable are given, the stack trace is appended after a
            // string from StringDecryptor.
            msg += StringDecryptor.decrypt("") + AppUtils.getStackTraceString(tr);
        }
        if (tr != null && msg == null) {
            msg = AppUtils.getStackTraceString(tr);
        }
        // Printers always receive a non-null message, which becomes a fallback string when nothing
        // else is available.
        if (msg == null || msg.length() == 0) {
            msg = StringDecryptor.decrypt("");
        }
        for (LogPrinter printer : printers) {
            if (printer.isLoggable(priority, tag)) {
                printer.log(priority, tag, msg);
            }
        }
    }
    public final synchronized void printFormatted(int priority, @Nullable Throwable throwable,
                                             @NonNull String msg,@Nullable Object... args) {
        Objects.requireNonNull(msg);
        String tag = localTag.get();
        if (tag != null) {
            localTag.remove();
        }
        // Formatting runs only when arguments are given, so a message such as 100% with no args
        // passes through as it is instead of making String.format throw.
        if (args != null && args.length != 0) {
            msg = String.format(msg, args);
        }
        println(priority, tag, msg, throwable);
    }

}
