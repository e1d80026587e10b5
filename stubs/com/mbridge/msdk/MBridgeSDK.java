// Stand-in for the Mintegral SDK's public entry point: init hands the app's settings to SdkInitializer.
package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.foundation.controller.SdkInitializer;

import java.util.Map;

public class MBridgeSDK {
    public enum PLUGIN_LOAD_STATUS {
        INITIAL, COMPLETED
    }

    private volatile PLUGIN_LOAD_STATUS status = PLUGIN_LOAD_STATUS.INITIAL;

    public PLUGIN_LOAD_STATUS getStatus() {
        return status;
    }

    public void init(Map<String, String> settings, Context context) {
        SdkInitializer.getInstance().init(settings, context);
        status = PLUGIN_LOAD_STATUS.COMPLETED;
    }
}
