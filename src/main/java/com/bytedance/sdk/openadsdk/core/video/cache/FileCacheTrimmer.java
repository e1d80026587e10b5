/*
 * Trims a file cache against the count and size limits inherited from CountFileCache, deleting
 * files in list order until the parent's checks allow it to stop.
 */
package com.bytedance.sdk.openadsdk.core.video.cache;

import app.log2.AppUtils;

import com.bytedance.sdk.openadsdk.cache.CountFileCache;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class FileCacheTrimmer extends CountFileCache {
    public FileCacheTrimmer(int maxSize, int maxCount) {
        super(maxSize, maxCount);
    }

    @Override
    public void trimFiles(List<File> files) {
        int remaining = files.size();
        long totalSize = 0L;
        if (!this.isWithinLimit(totalSize, remaining)) {
            Iterator<File> iterator = files.iterator();

            // 逐个删除，直到满足限制
            while (iterator.hasNext()) {
                File file = iterator.next();
                AppUtils.deleteFileOrDirectory(file);
                --remaining;
                // The loop ends once shouldKeepFile accepts the reduced count, so files later in
                // the list survive; the size passed in stays 0 throughout.
                if (this.shouldKeepFile(file, totalSize, remaining)) {
                    break;
                }
            }

        }
    }
}
