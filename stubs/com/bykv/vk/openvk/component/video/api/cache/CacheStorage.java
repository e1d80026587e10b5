// Stand-in for the Pangle video component's disk cache interface.
package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.model.VideoInfo2;

public interface CacheStorage {
    String getMediaDir();

    String getTempDir();

    long getCachedLength(VideoInfo2 video);

    boolean isCached(VideoInfo2 video);

    void trimCache();

    void setRootDir(String rootDir);
}
