/*
 * Finishes one send attempt for callback.manager. On success it sets manager's g to the size of
 * e_4 plus the number of events d.getEvents(s) returns. On failure it logs an error and passes the
 * unsent items to manager.a.
 */
package com.ironsource.mediationsdk.a;

import com.ironsource.mediationsdk.logger.IronLog;

import app.strings.StringDecryptor;

import java.util.ArrayList;

public final class SendResultTask implements Runnable {
    private ArrayList items;
    private boolean success;
    private b.SendCallback callback;

    public SendResultTask(b.SendCallback owner, boolean success, ArrayList items) {
        this.callback = owner;
        this.success = success;
        this.items = items;
    }

    @Override
    public final void run() {
        if (success) {
            b strategy = callback.manager;

            ArrayList<c> parsedItems = strategy.d.getEvents(strategy.s);
            int primaryCount = parsedItems.size();
            strategy.g = callback.manager.e_4.size() + primaryCount;
        } else {
            IronLog.INTERNAL.error(StringDecryptor.decrypt(""));
            callback.manager.a(items);
        }
    }
}
