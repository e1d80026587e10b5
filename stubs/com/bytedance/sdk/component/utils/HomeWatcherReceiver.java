// Stand-in for the Pangle SDK's HomeWatcherReceiver: tells its listener when the user pressed Home or opened the recent apps.
package com.bytedance.sdk.component.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HomeWatcherReceiver extends BroadcastReceiver {
    public interface HomeKeyListener {
        void onHomeKeyPressed();

        void onRecentAppsPressed();
    }

    public HomeKeyListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || listener == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) return;
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason)) {
            listener.onHomeKeyPressed();
        } else if ("recentapps".equals(reason)) {
            listener.onRecentAppsPressed();
        }
    }
}
