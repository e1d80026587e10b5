/*
 * Pairs a Context with a PurchaseReceiver that it creates itself, giving the receiver this holder
 * as its owner.
 */
package billing.client;

import android.content.Context;

public final class ReceiverHolder {
    public final Context context;
    public final PurchaseReceiver receiver;

    public ReceiverHolder(Context context, BillingListener l) {
        this.context = context;
        this.receiver = new PurchaseReceiver(this, l);
    }
}
