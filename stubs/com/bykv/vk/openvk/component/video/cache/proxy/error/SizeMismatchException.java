// Stand-in for the Pangle video proxy's error when a response's length differs from the cached one.
package com.bykv.vk.openvk.component.video.cache.proxy.error;

public class SizeMismatchException extends Exception {
    public SizeMismatchException(String message) {
        super(message);
    }
}
