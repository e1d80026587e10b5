/*
 * Callable that, when invoked, makes one billingService.zzf call for a single SKU and returns the
 * service's result unchanged. It passes the number 3, the client's package name, the SKU's id, the
 * stored SKU type and null.
 */
package billing.client;

import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class SkuDetailsCall implements Callable {
    public final BillingClientImpl client;
    public final SkuDetails skuDetails;
    public final String skuType;

    public SkuDetailsCall(BillingClientImpl client, SkuDetails d, String t) {
        this.client = client;
        this.skuDetails = d;
        this.skuType = t;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingClientImpl client = this.client;
        SkuDetails skuDetails = this.skuDetails;
        String skuType = this.skuType;
        return client.billingService.zzf(
                3, client.applicationContext.getPackageName(),
                skuDetails.getSku(), skuType, null);
    }
}
