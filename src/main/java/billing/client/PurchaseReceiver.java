/*
 * BroadcastReceiver that turns a received Intent into a purchases-updated callback. onReceive
 * makes one Logger.d call and delegates to handlePurchaseIntent, which reads a result and a
 * purchase list from the Intent through zza. It copies the result into the local BillingResult
 * type and passes both to BillingManager.onPurchasesUpdated for the manager held by the listener.
 */
package billing.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zza;
import com.safedk.android.utils.Logger;

import app.strings.StringDecryptor;
import billing.BillingManager;
import billing.BillingManager.BillingConfig;

import java.util.List;

public final class PurchaseReceiver extends BroadcastReceiver {
    public final ReceiverHolder owner;
    public final BillingListener listener;
    public boolean registered;

    public PurchaseReceiver(ReceiverHolder holder, BillingListener l) {
        owner = holder;
        listener = l;
    }

    /**
     * The listener must be a BillingConfig; any other BillingListener makes the cast below throw
     * ClassCastException.
     */
    public void handlePurchaseIntent(Context context, Intent intent) {
        com.android.billingclient.api.BillingResult intentResult = zza.zzg(intent, StringDecryptor.decrypt(""));
        BillingResult result = new BillingResult();
        result.responseCode = intentResult.getResponseCode();
        result.debugMessage = intentResult.getDebugMessage();
        List<Purchase> purchases = zza.zzi(intent.getExtras());
        BillingManager.onPurchasesUpdated(((BillingConfig) listener).manager, result, purchases);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.d("PlayBillingLibrary|SafeDK: Execution> Le/d/b/a/p;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
        handlePurchaseIntent(context, intent);
    }
}
