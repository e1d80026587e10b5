// Stand-in for the Mintegral SDK's public constants.
package com.mbridge.msdk;

public final class MBridgeConstans {
    public static final boolean DEBUG = false;
    /** Start the SDK's reflective set-up on a worker thread even when called off the main thread. */
    public static final boolean INIT_UA_IN = true;
    public static final String PLACEMENT_ID = "placement_id";
    /** The OMID script URL from the settings. */
    public static volatile String OMID_JS_SERVICE_URL = "";

    private MBridgeConstans() {
    }
}
