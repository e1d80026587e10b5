/*
 * A RuntimeException that wraps an IOException, so a checked I/O failure can travel as an
 * unchecked one. The wrapped exception can be replaced later. Each replacement passes the previous
 * exception to a reflectively found Throwable method on the new one, when that method was found in
 * the static block.
 */
package com.bytedance.sdk.component.exception;

import static app.strings.StringDecryptor.decrypt;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SuppressingIOException extends RuntimeException {

    // Resolved reflectively; stays null if the lookup fails
    private static final Method addSuppressedMethod;

    private IOException ioCause;

    static {
        Method method = null;
        try {
            // Looks up a Throwable method with a single Throwable parameter, by a decrypted name.
            // Any failure leaves the field null instead of breaking class initialization.
            method = Throwable.class.getDeclaredMethod(decrypt(""), Throwable.class);
        } catch (Exception ignored) {
        }
        addSuppressedMethod = method;
    }

    public SuppressingIOException(IOException ioException) {
        super(ioException);
        this.ioCause = ioException;
    }

    public IOException getIoCause() {
        return ioCause;
    }

    public void setIoCause(IOException ioCause) {
        // The new exception is the invoke target and the old one is the argument; the replacement
        // happens afterwards.
        addSuppressedSafely(ioCause, this.ioCause);
        this.ioCause = ioCause;
    }

    private void addSuppressedSafely(IOException throwable, IOException throwable2) {
        // When the lookup failed, the old cause is dropped without any record.
        if (addSuppressedMethod != null) {
            try {
                addSuppressedMethod.invoke(throwable, throwable2);
            } catch (InvocationTargetException | IllegalAccessException ignored) {
            }
        }
    }

}
