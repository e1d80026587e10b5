// Stand-in for the Pangle video proxy's cached response record: URL key, content type, total length, source kind, extra headers.
package com.bykv.vk.openvk.component.video.cache.db;

public class CachedResponse {
    public final String key;
    public final String value;
    public final int count;
    public final int type;
    public final String extra;
    /** The same values under the names the proxy reads them by. */
    public final String url;
    public final int totalLength;
    public final int length;
    public final String etag;

    public CachedResponse(String key, String value, int count, int type, String extra) {
        this.key = key;
        this.value = value;
        this.count = count;
        this.type = type;
        this.extra = extra;
        this.url = key;
        this.totalLength = count;
        this.length = count;
        this.etag = extra;
    }
}
