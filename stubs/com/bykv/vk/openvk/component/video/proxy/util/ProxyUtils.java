// Stand-in for the Pangle video proxy's request-parsing helpers.
package com.bykv.vk.openvk.component.video.proxy.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProxyUtils {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private ProxyUtils() {
    }

    /** Parses a decimal number; -1 when it is not one. */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
