// Stand-in for ironSource's download listener: a cached file finished downloading or failed.
package com.ironsource.sdk.download;

import com.ironsource.sdk.cache.CacheFile;
import com.ironsource.sdk.model.ErrorInfo;

public interface DownloadListener2 {
    void onDownloadSuccess(CacheFile file);

    void onDownloadFailed(CacheFile file, ErrorInfo error);
}
