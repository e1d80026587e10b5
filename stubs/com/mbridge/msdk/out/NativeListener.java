// Stand-in for the Mintegral SDK's public native listener types.
package com.mbridge.msdk.out;

public final class NativeListener {
    private NativeListener() {
    }

    /** Told when a native ad's click leaves for its landing page. */
    public interface NativeTrackingListener {
        void onStartRedirection(Campaign campaign, String url);

        void onFinishRedirection(Campaign campaign, String url);
    }
}
