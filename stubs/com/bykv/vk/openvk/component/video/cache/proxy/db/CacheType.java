// Stand-in for the Pangle video proxy's cache kinds: 1 for preloads, 0 for playback.
package com.bykv.vk.openvk.component.video.cache.proxy.db;

public final class CacheType {
    private CacheType() {
    }

    public static int typeOf(boolean preload) {
        return preload ? 1 : 0;
    }
}
