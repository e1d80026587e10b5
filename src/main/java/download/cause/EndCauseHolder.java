/*
 * Wraps an okdownload EndCause as a value with null-safe equality and hashing, so two holders with
 * the same cause compare equal and hash alike.
 */
package download.cause;

import app.strings.StringDecryptor;

import com.liulishuo.okdownload.core.cause.EndCause;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class EndCauseHolder {
    @NotNull
    public final EndCause cause;

    public EndCauseHolder(@NotNull EndCause cause) {
        this.cause = cause;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EndCauseHolder) {
            EndCauseHolder other = (EndCauseHolder) obj;
            // Intrinsics.areEqual is true when both causes are null, or when equals on the first
            // reports a match.
            return Intrinsics.areEqual(cause, other.cause);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null cause hashes to zero, matching areEqual treating two nulls as equal.
        return (cause != null) ? cause.hashCode() : 0;
    }

    @NotNull
    @Override
    public String toString() {
        // Places the cause's string form between two decrypted constant texts.
        return StringDecryptor.decrypt("")
                + cause
                + StringDecryptor.decrypt("");
    }
}
