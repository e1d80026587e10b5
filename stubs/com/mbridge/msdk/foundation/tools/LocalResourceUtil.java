// Stand-in for the Mintegral SDK's lookup of a template resource saved on disk under the SDK's files folder.
package com.mbridge.msdk.foundation.tools;

import com.mbridge.msdk.foundation.same.directory.Constants;
import com.mbridge.msdk.foundation.same.directory.LayoutManager;

import java.io.File;

public final class LocalResourceUtil {
    private LocalResourceUtil() {
    }

    /** The local path of the resource saved for the URL, or null when none is saved. */
    public static String find(String url) {
        String dir = LayoutManager.getPath(Constants.FILES);
        if (dir == null || url == null) {
            return null;
        }
        File file = new File(dir, SameMD5.getMD5(url));
        return file.isFile() ? file.getAbsolutePath() : null;
    }
}
