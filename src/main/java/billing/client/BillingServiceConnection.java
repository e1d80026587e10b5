/*
 * Links Android's service binding callbacks to BillingClientImpl. onServiceConnected stores the
 * service taken from the binder and starts ServiceSetupCallable with a 30-second timeout, using
 * ResetConnectionRunnable as the timeout task. onServiceDisconnected clears the service and sets
 * the state to 0. Every result reaches the listener through deliverResult while holding the lock,
 * so a delivery and a disconnect never overlap.
 */
package billing.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.strings.StringDecryptor;

import billing.BillingManager;

import com.google.android.gms.internal.play_billing.zza;
import com.google.android.gms.internal.play_billing.zzc;

/**
 * Handles connection to the service and processing service setup callback.
 */
public final class BillingServiceConnection implements ServiceConnection {
    public final BillingClientImpl billingClient;
    public final Object lock;
    public BillingResultListener listener;

    /**
     * A null listener drops the result. The callback runs while the lock is held, so a listener
     * that blocks also holds up onServiceDisconnected.
     */
    public final void deliverResult(BillingResult billingResult) {
        synchronized (this.lock) {
            BillingResultListener callback = this.listener;
            if (callback != null) {
                callback.onResult(billingResult);

            }
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        zza.zzj(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // Must be set before the setup callable runs, since that callable calls
        // billingService.zzb.
        this.billingClient.billingService = zzc.zzn(iBinder);
        BillingClientImpl billingClientImpl = this.billingClient;
        // A null return means the executor refused the task. The listener then gets
        // resultForState(), for example SERVICE_DISCONNECTED when the state is 0.
        if (billingClientImpl.submitWithTimeout(new ServiceSetupCallable(this), 30000L, new ResetConnectionRunnable(this), billingClientImpl.getHandler()) == null) {
            deliverResult(this.billingClient.resultForState());
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        zza.zzk(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // Clearing both fields makes a() false right away.
        this.billingClient.billingService = null;
        this.billingClient.clientState = 0;
        // Waits for any result delivery that holds the lock.
        synchronized (this.lock) {
        }
    }

    /**
     * Each connection gets its own lock object. The listener may be null, and deliverResult allows
     * for that.
     */
    public BillingServiceConnection(BillingClientImpl billingClientImpl, BillingResultListener billingClientStateListener) {
        this.billingClient = billingClientImpl;
        this.lock = new Object();
        this.listener = billingClientStateListener;
    }
}
