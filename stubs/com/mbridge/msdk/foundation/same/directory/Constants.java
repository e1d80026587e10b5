// Stand-in for the Mintegral SDK's directory keys: the folders DefaultLayout builds, and the other keys the code
// asks for, each pointing at one of those folders.
package com.mbridge.msdk.foundation.same.directory;

public enum Constants {
    ROOT, CACHE, IMAGES, ICONS, DOWNLOADS, FILES, PREVIEW, THUMBS, TEMP, LOGS;

    public static final Constants crashDir = LOGS;
    public static final Constants STORAGE_DIR = CACHE;
    public static final Constants HTML_DIR = FILES;
}
