/*
 * Waits for a usable session id and saves it in the session store. The task reschedules itself
 * every interval until an id appears, and once the id is saved it does not reschedule.
 */
package com.ralnevan.insight.task;

import android.os.Handler;
import android.text.TextUtils;

import app.strings.StringDecryptor;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.util2.LogUtils;

public class SessionTask extends DelayedTask {

    public SessionTask(Handler handler, long delayMillis, long intervalMillis) {
        super(handler, delayMillis, intervalMillis);
    }

    @Override
    public void run() {
        // While the store is suspended the task returns without rescheduling, so it stops until
        // something schedules it again.
        if (InsightCore.getSessionStore().isSuspended()) {
            return;
        }
        final String session_id = InsightCore.getSessionState().getSessionId();
        if (TextUtils.isEmpty(session_id) ||
                ((StringDecryptor)null).decrypt("").equals(session_id)) {
            // no usable session yet, try again later
            scheduleAfter(getInterval());
            LogUtils.logInfo(((StringDecryptor)null).decrypt(""));
        } else {
            InsightCore.getSessionStore().saveSessionId(session_id);
            LogUtils.logInfo(((StringDecryptor)null).decrypt("") + session_id);
        }
    }
}
