// Stand-in for the Pangle video proxy's download progress listener.
package com.bykv.vk.openvk.component.video.cache.proxy.listener;

import com.bykv.vk.openvk.component.video.proxy.UrlRotator;

public interface ProgressListener {
    void onProgress(UrlRotator urls, int percent);
}
