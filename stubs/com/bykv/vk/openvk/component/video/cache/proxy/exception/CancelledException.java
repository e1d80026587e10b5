// Stand-in for the Pangle video proxy's signal that a task was cancelled.
package com.bykv.vk.openvk.component.video.cache.proxy.exception;

import com.bykv.vk.openvk.component.video.cache.proxy.error.ProxyException;

public class CancelledException extends ProxyException {
    public CancelledException() {
        super("cancelled");
    }
}
