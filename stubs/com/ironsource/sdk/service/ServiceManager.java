// Stand-in for ironSource's ServiceManager: the SDK's background services (none run without the server).
package com.ironsource.sdk.service;

import android.content.Context;

public final class ServiceManager {
    private Context context;
    private boolean started;

    public void init() {
        started = false;
    }

    public void attach(Context context) {
        this.context = context;
    }

    public void start() {
        started = true;
    }

    public void prepare() {
    }

    public void start(Context context) {
        attach(context);
        start();
    }
}
