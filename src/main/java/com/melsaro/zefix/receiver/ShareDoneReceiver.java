/*
 * Treats each extra of the received intent as a ComponentName and looks up the label of that
 * component's application. For each extra that resolves to a non-empty label, it posts a
 * ShareDoneEvent on the default EventBus.
 */
package com.melsaro.zefix.receiver;


import org.greenrobot.eventbus.EventBus;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import app.strings.StringDecryptor;
import app.shared.core.events.ShareDoneEvent;

public class ShareDoneReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        for (String key : intent.getExtras().keySet()) {
            try {
                ComponentName componentName = (ComponentName) intent.getExtras().get(key);
                PackageManager packageManager = context.getPackageManager();
                // An extra that is not a ComponentName, or a package that cannot be found, throws
                // here; the catch then skips only that entry.
                CharSequence app = packageManager.getApplicationLabel(packageManager.getApplicationInfo(componentName.getPackageName(),
                        PackageManager.GET_META_DATA));
                Log.i(StringDecryptor.decrypt(""), (String) app);

                if (app != null && app.length() > 0) {
                    EventBus.getDefault().post(new ShareDoneEvent());
                }

            } catch (Exception e) {
                // entries that cannot be resolved to an application are ignored
            }
        }
    }
}
