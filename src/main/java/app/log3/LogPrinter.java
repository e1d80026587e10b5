/*
 * Contract for one log output: the dispatcher calls log only after isLoggable returns true.
 */
package app.log3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Interface for a log printer.
 */
public interface LogPrinter {

    boolean isLoggable(int level, @Nullable String tag);

    void log(int level, @Nullable String tag, @NonNull String msg);
}
