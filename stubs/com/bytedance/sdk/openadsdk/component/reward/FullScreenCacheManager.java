// Stand-in for the Pangle SDK's full-screen video ad cache: the reward cache's behaviour for full-screen ads.
package com.bytedance.sdk.openadsdk.component.reward;

import android.content.Context;

public class FullScreenCacheManager extends RewardCacheManager {
    private static volatile FullScreenCacheManager instance;

    private FullScreenCacheManager(Context context) {
        super(context);
    }

    public static FullScreenCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FullScreenCacheManager.class) {
                if (instance == null) instance = new FullScreenCacheManager(context);
            }
        }
        return instance;
    }
}
