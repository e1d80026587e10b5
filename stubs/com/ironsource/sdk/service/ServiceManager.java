// Stand-in for ironSource's ServiceManager: the SDK's background services (none run without the server).
package com.ironsource.sdk.service;

import android.content.Context;

public final class ServiceManager {

    public void init() {
    }

    public void attach(Context context) {
    }

    public void start() {
    }

    public void prepare() {
    }

    public void start(Context context) {
        attach(context);
        start();
    }
}
