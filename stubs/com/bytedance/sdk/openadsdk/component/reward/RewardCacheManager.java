// Stand-in for the Pangle SDK's reward-video ad cache: keeps loaded ads by slot until they expire.
package com.bytedance.sdk.openadsdk.component.reward;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.request.AdRequestInfo;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RewardCacheManager {
    /** How long a cached ad may be shown, in ms. */
    public static final long EXPIRY = 30 * 60 * 1000L;
    private static volatile RewardCacheManager instance;

    private final Map<String, AdRequestInfo> ads = new ConcurrentHashMap<>();
    private final Map<String, Long> cachedAt = new ConcurrentHashMap<>();

    protected RewardCacheManager(Context context) {
    }

    public static RewardCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RewardCacheManager.class) {
                if (instance == null) instance = new RewardCacheManager(context);
            }
        }
        return instance;
    }

    /** Drops the ads that expired; new ads come only from a new load (the ad server is absent here). */
    public void refresh() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, Long>> it = cachedAt.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Long> entry = it.next();
            if (now - entry.getValue() > EXPIRY) {
                ads.remove(entry.getKey());
                it.remove();
            }
        }
    }
}
