// Stand-in for AppLovin MAX's ByteDance (Pangle) mediation adapter: loaded by class name with the SDK
// instance, it reports its versions and writes the adapter's log lines.
package com.applovin.mediation.adapters;

import android.util.Log;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdk;

public class ByteDanceMediationAdapter implements MaxAdapter {
    private static final String TAG = "ByteDanceMediationAdapter";

    /**
     * Both versions come back empty here; the real adapter reports them.
     */
    @Override
    public String getSdkVersion() {
        return "";
    }

    @Override
    public String getAdapterVersion() {
        return "";
    }

    public void log(String message) {
        Log.d(TAG, message);
    }
}
