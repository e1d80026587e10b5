/*
 * Holds the connection state, feature flags and shared executor of a billing client, plus helpers
 * the other classes in this package call. The constructor keeps the application context and wraps
 * the listener in a ReceiverHolder. BillingServiceConnection and ServiceSetupCallable later fill
 * in billingService, clientState and the feature flags. submitWithTimeout runs work on a pool
 * created on first use and posts a CancelFutureTask to the given handler, and reportBillingResult
 * posts results to the main thread. a() counts the client as ready only when clientState is 2 and
 * both the service and the connection are set.
 */
package billing.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

import app.log.LogFormatter;
import app.strings.StringDecryptor;

import com.google.android.gms.internal.play_billing.zza;
import com.google.android.gms.internal.play_billing.zzd;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl {

    /**
     * Set by ServiceSetupCallable to true when some version from 16 down to 3 answers its first
     * probe with code 0.
     */
    public boolean subscriptionsSupported;

    public boolean priceChangeSupported;

    /**
     * True when serviceApiVersion is at least 9. QueryPurchasesCallable then calls the service
     * with version 9 and an extra params bundle instead of version 3 without one.
     */
    public boolean purchaseHistorySupported;

    public boolean inAppMessagingSupported;

    public boolean accountIdSupported;

    public boolean extraParamsSupported;

    public boolean pendingFeatureSupported;

    /**
     * Comes from the constructor and goes into the extra params bundle that QueryPurchasesCallable
     * builds.
     */
    public boolean pendingPurchasesEnabled;
    public Context applicationContext;
    /**
     * Written from the binder callback and the setup and timeout tasks, and read on executor
     * threads. Being volatile, each write is seen by other threads. It is null while disconnected
     * or after setup fails.
     */
    public volatile zzd billingService;


    public Context hostContext;


    public volatile ReceiverHolder eventListener;


    public volatile BillingServiceConnection serviceConnection;
    /**
     * Executor for all asynchronous operations.
     */
    public ExecutorService executorService;
    /**
     * Read once in the constructor and passed into the extra params bundle for purchase queries.
     */
    public final String versionName;

    /**
     * Highest version from 16 to 3 that answered ServiceSetupCallable's second probe with code 0.
     * It stays 0 on a fresh client when none does.
     */
    public int serviceApiVersion = 0;


    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Connection state; 2 means connected, 0 and 3 mean not connected.
     */
    public volatile int clientState = 0;

    @AnyThread
    public BillingClientImpl(@Nullable String ignoredName, boolean pendingPurchasesEnabled, Context hostContext,
                             BillingListener listener) {
        // Reads a static String field by reflection, with a fixed fallback value.
        String version;
        try {
            version = (String) Class.forName(StringDecryptor.decrypt(""))
                    .getField(StringDecryptor.decrypt("")).get(null);
        } catch (Exception e) {
            // Any Exception lands here, including a missing class or field or a ClassCastException
            // if the value is not a String.
            version = StringDecryptor.decrypt("");
        }
        versionName = version;
        // The setup and query callables read the package name from applicationContext. hostContext
        // is kept exactly as passed.
        Context context = applicationContext = hostContext.getApplicationContext();
        eventListener = new ReceiverHolder(context, listener);
        this.hostContext = hostContext;
        this.pendingPurchasesEnabled = pendingPurchasesEnabled;
    }


    /**
     * Whether the client is ready.
     */
    public final boolean a() {
        // All three must hold. For example, state 2 with a null serviceConnection still returns
        // false.
        return (clientState == 2 && billingService != null && serviceConnection != null);
    }


    public final BillingResult reportBillingResult(BillingResult result) {
        // Thread.interrupted() also clears the interrupt flag. An interrupted thread returns the
        // result without posting a notification.
        if (Thread.interrupted()) {
            return result;
        }
        // ResultNotifyTask runs later on the main looper, not on the calling thread.
        mainHandler.post(new ResultNotifyTask(this, result));
        return result;
    }


    public final Handler getHandler() {
        // Threads with a looper get a new Handler on that looper, so delayed callbacks run on the
        // caller's thread. Executor threads and others without a looper fall back to mainHandler.
        return Looper.myLooper() == null ? mainHandler : new Handler(Looper.myLooper());
    }


    public final BillingResult resultForState() {
        // States 0 and 3 map to SERVICE_DISCONNECTED. Any other state, such as 2 or 1, maps to
        // ERROR.
        return (clientState == 0 || clientState == 3) ? BillingResults.SERVICE_DISCONNECTED : BillingResults.ERROR;
    }


    /**
     * Submits the callable and schedules the timeout task at 95% of the given time.
     * Returns null if the callable could not be submitted.
     */
    @Nullable
    public final <T> Future<T> submitWithTimeout(Callable<T> callable, long timeoutMs, @Nullable Runnable timeoutRunnable, Handler handler) {
        // For example, 30000 ms gives 28500 ms. The cast truncates any fraction toward zero.
        long timeoutLimit = (long) (timeoutMs * 0.95);
        if (executorService == null) {
            // Created on the first call and reused afterwards. The pool size is zza.zza, and
            // threads are named by NamedThreadFactory.
            executorService = Executors.newFixedThreadPool(zza.zza, new NamedThreadFactory(this));
        }
        final Future<T> future;
        try {
            future = executorService.submit(callable);
        } catch (Exception e) {
            String errorText = String.valueOf(e);
            int length = errorText.length();
            StringBuilder builder = new StringBuilder(length + 28);
            zza.zzk(LogFormatter.buildDecodedPair("", builder, errorText, ""),
                    builder.toString());
            return null;
        }
        // Posted only after a successful submit. It runs after timeoutLimit whether or not the
        // callable has finished by then.
        handler.postDelayed(new CancelFutureTask(future, timeoutRunnable), timeoutLimit);
        return future;
    }
}
