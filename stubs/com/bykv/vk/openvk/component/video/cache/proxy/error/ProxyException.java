// Stand-in for the Pangle video proxy's base error of a proxy task.
package com.bykv.vk.openvk.component.video.cache.proxy.error;

public class ProxyException extends Exception {
    public ProxyException(String message) {
        super(message);
    }
}
