package com.ironsource.mediationsdk.a;

import com.ironsource.mediationsdk.logger.IronLog;

import app.strings.StringDecryptor;

import java.util.ArrayList;

public final class b$2$1 implements Runnable {
    private ArrayList val$b;
    private boolean val$a;
    private b$2 c;

    public b$2$1(b$2 owner, boolean success, ArrayList items) {
        this.c = owner;
        this.val$a = success;
        this.val$b = items;
    }

    @Override
    public final void run() {
        if (val$a) {
            b strategy = c.this$0;

            ArrayList<c> parsedItems = strategy.d.getEvents(strategy.s);
            int primaryCount = parsedItems.size();
            strategy.g = c.this$0.e_4.size() + primaryCount;
        } else {
            IronLog.INTERNAL.error(StringDecryptor.decrypt(""));
            c.this$0.a(val$b);
        }
    }
}
