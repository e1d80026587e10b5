// Stand-in for the Pangle video component's file cache base: a file per key, a temp file to download into, and use counts.
package com.bykv.vk.openvk.component.video.cache.file;

import java.io.File;

public abstract class AbstractFileCache {
    public abstract File getFile(String key);

    public abstract File getCached(String key);

    /** The file a download of the key is written to. */
    public File getTempFile(String key) {
        return getFile(key);
    }

    /** Marks the key's file as in use (not to be trimmed). */
    public void acquire(String key) {
    }

    public void release(String key) {
    }
}
