// Stand-in for the Pangle video proxy's outgoing request: URL, kind, resolved hosts and headers.
package com.bykv.vk.openvk.component.video.cache.proxy.response;

import java.util.Map;

public class ResponseMeta {
    public String url;
    /** 0 for GET, 4 for HEAD. */
    public int type;
    public String primaryHost;
    public String secondaryHost;
    public Map<String, String> headers;
}
