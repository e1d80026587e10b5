// Stand-in for the Pangle video component's progressive cache interface read by the media data source.
package com.bykv.vk.openvk.component.video.cache.disk;

import java.io.IOException;

public interface CacheLayer {
    long waitForSize() throws IOException;

    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    void close();
}
