// Stand-in for Kochava's ReferralReceiver (com.kochava.base:tracker, not served, an attribution service): the install
// referrer broadcast is taken and nothing is sent.
package com.kochava.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferralReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
