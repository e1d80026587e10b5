/*
 * Opens the donation's link through SystemUtils, using the holder's context, when its row is
 * tapped.
 */
package app.security.ui.adapter.holder;

import android.text.TextUtils;
import android.view.View;

import app.device2.SystemUtils;
import brameno.library.model.Donation;
import brameno.library.ui.adapter.holder.DonateHolder;

/**
 * Tap on a donation choice: opens its link (PayPal, Flattr, a bitcoin: uri).
 */
public final class DonateClickListener implements View.OnClickListener {
    public final DonateHolder holder;
    public final Donation item;

    public DonateClickListener(DonateHolder holder, Donation item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A null or empty url makes the tap do nothing, since TextUtils.isEmpty treats both alike.
        if (!TextUtils.isEmpty(item.getUrl())) {
            SystemUtils.openUrl(holder.mContext, item.getUrl());
        }
    }
}
