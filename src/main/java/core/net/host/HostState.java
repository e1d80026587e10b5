/*
 * Joins BaseUrl.baseUrl with a path, keeping a single slash where the two meet.
 */
package core.net.host;

import app.network.client.BaseUrl;

/**
 * Builds the address of a path on one of the app's servers; they all sit behind the base url the
 * Application sets (MyApplication.getBaseUrl()).
 */
public final class HostState {

    private HostState() {
    }

    public static String buildUrl(HostConfig.Server server, String path) {
        String base = BaseUrl.baseUrl;
        // Both sides have a slash, so one is dropped: base "x/" and path "/a" give "x/a", not
        // "x//a". When neither side has a slash, none is added, so "x" and "a" give "xa".
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base + path;
    }
}
