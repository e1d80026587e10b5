/*
 * Runnable that cancels a Future still pending when it runs, passes two strings to zza.zzk and
 * then runs an optional follow-up action; a future that has already finished causes nothing to
 * happen.
 */
package billing.client;

import com.google.android.gms.internal.play_billing.zza;

import app.strings.StringDecryptor;

import java.util.concurrent.Future;

public final class CancelFutureTask implements Runnable {
    public final Future future;
    public final Runnable timeoutAction;

    public CancelFutureTask(Future future, Runnable timeoutAction) {
        this.future = future;
        this.timeoutAction = timeoutAction;
    }

    @Override
    public final void run() {
        Future future = this.future;
        Runnable timeoutAction = this.timeoutAction;
        if (!future.isDone() && !future.isCancelled()) {
            // Passing true lets the thread running the task be interrupted.
            future.cancel(true);
            zza.zzk(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            if (timeoutAction != null) {
                timeoutAction.run();
            }
        }
    }
}
