/*
 * Runs on an executor thread after the service connects. It probes billingService.zzb from version
 * 16 down to 3 for two queried types. The first success of the first probe sets
 * subscriptionsSupported, and the first success of the second sets serviceApiVersion. The feature
 * flags follow from serviceApiVersion. The client then moves to state 2, or to state 0 with the
 * service cleared, and only after that is OK or BILLING_UNAVAILABLE delivered.
 */
package billing.client;

import app.strings.StringDecryptor;

import com.google.android.gms.internal.play_billing.zza;

import java.util.concurrent.Callable;

/**
 * Checks the API versions supported by the connected service and reports the setup result.
 */
public final class ServiceSetupCallable implements Callable {
    public final BillingServiceConnection serviceConnection;

    @Override
    public final Object call() {
        BillingServiceConnection serviceConnection = this.serviceConnection;
        int responseCode;
        // Takes the same lock that deliverResult and onServiceDisconnected use, and releases it
        // before any service call.
        synchronized (serviceConnection.lock) {
            responseCode = 3;
        }
        try {
            String packageName = serviceConnection.billingClient.applicationContext.getPackageName();
            int typeVersion = 16;
            responseCode = 3;
            // Highest version from 16 down to 3 supporting the first queried type, or 0.
            while (true) {
                // For example, if only version 5 answers 0, versions 16 to 6 are tried first and
                // the loop stops at 5. If no version answers 0, typeVersion ends as 0.
                if (typeVersion < 3) {
                    typeVersion = 0;
                    break;
                }
                responseCode = serviceConnection.billingClient.billingService.zzb(typeVersion, packageName, StringDecryptor.decrypt(""));
                if (responseCode == 0) {
                    break;
                }
                typeVersion--;
            }
            BillingClientImpl client = serviceConnection.billingClient;
            client.subscriptionsSupported = typeVersion >= 3;
            if (typeVersion < 3) {
                zza.zzj(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
            }
            // This probe overwrites responseCode, so it alone decides success. If the first probe
            // succeeds but every version here fails, the code from version 3 is delivered as
            // BILLING_UNAVAILABLE.
            for (int version = 16; version >= 3; version--) {
                responseCode = serviceConnection.billingClient.billingService.zzb(version, packageName, StringDecryptor.decrypt(""));
                if (responseCode == 0) {
                    // If no version answers 0, the field keeps its earlier value, which is 0 on a
                    // fresh client.
                    serviceConnection.billingClient.serviceApiVersion = version;
                    break;
                }
            }
            int apiVersion = client.serviceApiVersion;
            // For example, version 14 enables account id, in-app messaging, purchase history and
            // price change, but not the extra params or pending feature flags.
            client.pendingFeatureSupported = apiVersion >= 16;
            client.extraParamsSupported = apiVersion >= 15;
            client.accountIdSupported = apiVersion >= 14;
            client.inAppMessagingSupported = apiVersion >= 10;
            client.purchaseHistorySupported = apiVersion >= 9;
            client.priceChangeSupported = apiVersion >= 6;
            if (apiVersion < 3) {
                zza.zzk(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
            }
            if (responseCode == 0) {
                serviceConnection.billingClient.clientState = 2;
            } else {
                serviceConnection.billingClient.clientState = 0;
                serviceConnection.billingClient.billingService = null;
            }
        } catch (Exception e) {
            // Any exception clears the state and the service. The result delivered below still
            // depends on the last responseCode assigned before the throw.
            zza.zzk(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            serviceConnection.billingClient.clientState = 0;
            serviceConnection.billingClient.billingService = null;
        }
        // Delivery comes after clientState is written, so on OK the listener sees state 2.
        if (responseCode == 0) {
            serviceConnection.deliverResult(BillingResults.OK);
        } else {
            serviceConnection.deliverResult(BillingResults.BILLING_UNAVAILABLE);
        }
        // The outcome is reported only through deliverResult.
        return null;
    }

    public ServiceSetupCallable(BillingServiceConnection billingServiceConnection) {
        this.serviceConnection = billingServiceConnection;
    }
}
