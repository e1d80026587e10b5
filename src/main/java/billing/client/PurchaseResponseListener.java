package billing.client;

import com.android.billingclient.api.zze;

@zze
public interface PurchaseResponseListener {
}
