// Stand-in for the Pangle video proxy's host resolver: the host to use for a given attempt at a URL.
package com.bykv.vk.openvk.component.video.proxy;

public interface Endpoint {
    String resolve(int attempt);
}
