/*
 * Calls DownloadWork.initSchedule when the broadcast's action equals the string the receiver
 * compares against, and ignores every other action.
 */
package com.melsaro.zefix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsaro.zefix.work.DownloadWork;

import app.strings.StringDecryptor;

public class OnBootUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (StringDecryptor.decrypt("").equals(intent.getAction())) {
            DownloadWork.initSchedule(context);
        }
    }
}
