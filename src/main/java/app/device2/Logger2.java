package app.device2;

/**
 * The app's short-form error log; it hands each message on to the shared log, app.log2.Logger2.
 */
public final class Logger2 {
    private static final String TAG = "App";

    private Logger2() {
    }

    public static void logErrorMessage(String message) {
        app.log2.Logger2.error(TAG, message);
    }

    public static void logError(Object value) {
        app.log2.Logger2.error(TAG, String.valueOf(value));
    }

    public static void logThrowable(Throwable throwable) {
        app.log2.Logger2.errorWithThrowable(TAG, throwable == null ? null : throwable.getMessage(), throwable);
    }

    public static void e(Throwable throwable) {
        logThrowable(throwable);
    }

    public static void log(String message) {
        app.log2.Logger2.debugWithTag(TAG, message);
    }
}
