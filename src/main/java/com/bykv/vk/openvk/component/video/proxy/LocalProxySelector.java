/*
 * Sends connections to the local proxy's own host and port directly, and hands every other URI and
 * every connection failure to the selector that was the default when install ran.
 */
package com.bykv.vk.openvk.component.video.proxy;

import app.strings.StringDecryptor;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public class LocalProxySelector extends ProxySelector {

    private static final List<Proxy> noProxyList = Collections.singletonList(Proxy.NO_PROXY);

    private final ProxySelector defaultSelector;

    private final String host;

    private final int port;


    private LocalProxySelector(String host, int port) {
        defaultSelector = ProxySelector.getDefault();
        this.host = host;
        this.port = port;
    }

    /**
     * Replaces the JVM-wide default. Calling it again wraps the previous LocalProxySelector rather
     * than the original selector.
     */
    public static void install(String host, int port) {
        ProxySelector.setDefault(new LocalProxySelector(host, port));
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        defaultSelector.connectFailed(uri, sa, ioe);
    }

    @Override
    public List<Proxy> select(URI uri) {
        if (null == uri) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }
        // The host is compared ignoring case and the port exactly. URI.getPort returns -1 when the
        // URI has no explicit port, so such URIs never match and fall through to the wrapped
        // selector.
        return host.equalsIgnoreCase(uri.getHost()) && port == uri.getPort() ? noProxyList : defaultSelector.select(uri);
    }

}
