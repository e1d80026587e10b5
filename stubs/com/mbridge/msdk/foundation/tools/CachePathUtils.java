// Stand-in for the Mintegral SDK's image cache naming: the file for a URL in the SDK's images folder.
package com.mbridge.msdk.foundation.tools;

import com.mbridge.msdk.foundation.same.directory.Constants;
import com.mbridge.msdk.foundation.same.directory.LayoutManager;

import java.io.File;

public final class CachePathUtils {
    private CachePathUtils() {
    }

    /** The cache file path for the URL, or "" when the SDK folders cannot be made. */
    public static String getFilePath(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        String dir = LayoutManager.getPath(Constants.IMAGES);
        if (dir == null) {
            FileIoUtils.init();
            dir = LayoutManager.getPath(Constants.IMAGES);
        }
        return dir == null ? "" : new File(dir, SameMD5.getMD5(url)).getAbsolutePath();
    }
}
