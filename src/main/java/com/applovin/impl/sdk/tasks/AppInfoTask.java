/*
 * Reads the app info from the SDK's info store and passes it straight to the callback when the
 * task runs. Nothing is kept between runs, so each run reads the store afresh.
 */
package com.applovin.impl.sdk.tasks;

import com.applovin.impl.sdk.CoreSdk;

import app.strings.StringDecryptor;

/**
 * Hands the app info from the info store to the callback.
 */
public class AppInfoTask extends BaseTask {

    private final Callback callback;

    public AppInfoTask(CoreSdk sdk, Callback callback) {
        super(StringDecryptor.decrypt(""), sdk, true);
        this.callback = callback;
    }

    @Override
    public void run() {
        com.applovin.impl.sdk.AppInfoStore.AppInfo appInfo = sdk.getInfoStore().getAppInfo();
        callback.onAppInfo(appInfo);
    }

    public interface Callback {
        void onAppInfo(com.applovin.impl.sdk.AppInfoStore.AppInfo item);
    }
}
