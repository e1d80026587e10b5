/*
 * Handles each referral broadcast by passing it unchanged to a new ReferralReceiver instance from
 * the Kochava library.
 */
package com.melsaro.zefix.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kochava.base.ReferralReceiver;

public class ReferrerReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Forwards the broadcast to Kochava's referral receiver.
        ReferralReceiver referralReceiver = new ReferralReceiver();
        referralReceiver.onReceive(context, intent);
    }
}
