/*
 * Alternates idling the main looper with 10 ms real sleeps. It returns true as soon as the
 * condition holds and false on timeout or interrupt, so callers wrap it in assertTrue.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until the condition holds, for at most ten seconds: the app and the SDKs hand results back
 * from worker threads to the main thread, which Robolectric runs only when asked.
 */
public final class MainLoop {
    private MainLoop() {
    }

    public static boolean runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the test runner still sees it.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
