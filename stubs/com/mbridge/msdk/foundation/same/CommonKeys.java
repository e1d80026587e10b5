// Stand-in for the Mintegral SDK's shared constants and the two device ids it keeps for requests and reports.
package com.mbridge.msdk.foundation.same;

public final class CommonKeys {
    /** SDK version sent with every request. */
    public static final String paramValue = "16.0.0";

    public static final int DEFAULT_BATCH_COUNT = 1;
    public static final int DEFAULT_BATCH_SIZE = 20;
    public static final int DEFAULT_TRY_COUNT = 3;
    public static final int DEFAULT_BATCH_RETRY = 3;

    /** Reason a campaign is left out of a load: its app is installed. */
    public static final int FILTER_INSTALLED = 1;

    /** Reward show mode and the two ways its reward is earned: after some seconds or a share of the video. */
    public static final int SHOW_MODE_DEFAULT = 0;
    public static final int TRIGGER_BY_TIME = 1;
    public static final int TRIGGER_BY_PERCENT = 2;

    public static final String X_KEY = "x";
    public static final String Y_KEY = "y";
    public static final String POSITION_KEY = "position";
    public static final String TRACK_TYPE_KEY = "track_type";

    /** The two device ids the SDK keeps (set at start-up from the stored values). */
    public static volatile String cachedValueOne = "";
    public static volatile String cachedValueTwo = "";

    private CommonKeys() {
    }
}
