/*
 * Plain holder pairing a numeric error code and message with the Throwable that caused it.
 */
package app.image;

public class ErrorInfo {
    public int code;
    public String message;
    public Throwable cause;
    public ErrorInfo(final int code, final String message, final Throwable cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }
}
