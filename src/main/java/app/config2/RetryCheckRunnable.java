/*
 * Delayed task that reruns the update check with the callback's own checker and context after a
 * failed request.
 */
package app.config2;

public class RetryCheckRunnable implements Runnable {
    public final CheckCallback callback;

    public RetryCheckRunnable(CheckCallback checkCallback) {
        super();
        this.callback = checkCallback;
    }

    @Override
    public void run() {
        callback.updateChecker.checkUpdate(callback.context);
    }
}
