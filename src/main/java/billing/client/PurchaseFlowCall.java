/*
 * Callable that holds what one billingService.zzg call needs and makes that call only when
 * invoked, which lets it run later, for example on an executor. The client supplies both the
 * service and the package name, and both are read at call time rather than at construction.
 */
package billing.client;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class PurchaseFlowCall implements Callable {
    public final BillingClientImpl client;
    public final int billingMode;
    public final SkuDetails skuDetails;
    public final String accountId;
    public final Bundle extras;
    public final BillingFlowParams params;

    public PurchaseFlowCall(BillingClientImpl client, int billingMode,
                            SkuDetails skuDetails, String accountId,
                            BillingFlowParams params, Bundle extras) {
        this.client = client;
        this.billingMode = billingMode;
        this.skuDetails = skuDetails;
        this.accountId = accountId;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingClientImpl client = this.client;
        return client.billingService.zzg(
                this.billingMode,
                client.applicationContext.getPackageName(),
                this.skuDetails.getSku(),
                this.accountId,
                null,
                this.extras);
    }
}
