// Stand-in for the Pangle video proxy's error for an unusable HTTP response.
package com.bykv.vk.openvk.component.video.cache.proxy.error;

import java.io.IOException;

public class ResponseException extends IOException {
    public ResponseException(String message) {
        super(message);
    }
}
