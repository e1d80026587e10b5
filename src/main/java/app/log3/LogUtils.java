/*
 * Static shortcuts that send warning, error and info messages through one shared LogDispatcher,
 * using android.util.Log priority levels and no throwable. The tag comes from the dispatcher's
 * per-thread slot, and args are applied with String.format.
 */
package app.log3;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LogUtils {

    @NonNull
    public static LogDispatcher dispatcher = new LogDispatcher();

    public static void warn(@NonNull String message, @Nullable Object... args) {
        dispatcher.printFormatted(Log.WARN, null, message, args);
    }

    public static void error( @NonNull String message, @Nullable Object... args) {
        dispatcher.printFormatted(Log.ERROR, null, message, args);
    }

    public static void info(@NonNull String message, @Nullable Object... args) {
        dispatcher.printFormatted(Log.INFO, null, message, args);
    }
}
