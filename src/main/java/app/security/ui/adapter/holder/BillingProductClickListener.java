/*
 * Turns a tap on a billing product into an event on the default EventBus.
 */
package app.security.ui.adapter.holder;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import brameno.library.model.BillingProduct;
import model.wrapper.BillingProductWrapper;

/**
 * Tap on a product of the billing sheet: posts it (wrapped) for the screen that runs the purchase.
 */
public final class BillingProductClickListener implements View.OnClickListener {
    public final BillingProduct item;

    public BillingProductClickListener(BillingProduct item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only subscribers registered on the default bus at the time of the tap receive the
        // wrapper around this listener's product.
        EventBus.getDefault().post(new BillingProductWrapper(item));
    }
}
