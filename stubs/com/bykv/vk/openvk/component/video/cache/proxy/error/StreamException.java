// Stand-in for the Pangle video proxy's error when writing to the player's socket fails.
package com.bykv.vk.openvk.component.video.cache.proxy.error;

public class StreamException extends Exception {
    public StreamException(Throwable cause) {
        super(cause);
    }
}
