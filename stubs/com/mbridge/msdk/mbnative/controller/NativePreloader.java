// Stand-in for the Mintegral SDK's native preloader: loads a unit's ads into the cache ahead of time.
package com.mbridge.msdk.mbnative.controller;

import com.mbridge.msdk.mbnative.callback.NativeLoadListener;
import com.mbridge.msdk.out.Campaign;

import java.util.List;
import java.util.Map;

public class NativePreloader {
    /** Starts a load of the unit named in params; its result only fills the cache. */
    public void preload(Map<String, Object> params, int type) {
        NativeLoadListener quiet = new NativeLoadListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int template) {
            }

            @Override
            public void onAdLoadError(String message) {
            }

            @Override
            public void onLoggingImpression(int adType) {
            }

            @Override
            public void onAdClick(Campaign campaign) {
            }
        };
        new NativeController(quiet, null, params, null).load(type, "");
    }
}
