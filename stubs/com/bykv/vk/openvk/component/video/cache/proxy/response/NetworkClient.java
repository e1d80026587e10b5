// Stand-in for the Pangle video proxy's network client interface.
package com.bykv.vk.openvk.component.video.cache.proxy.response;

import java.io.IOException;

public interface NetworkClient {
    HttpResponse execute(ResponseMeta request) throws IOException;
}
