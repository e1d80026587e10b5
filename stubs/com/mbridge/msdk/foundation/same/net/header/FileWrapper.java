// Stand-in for the Mintegral SDK's file parameter of a request.
package com.mbridge.msdk.foundation.same.net.header;

import java.io.File;

public final class FileWrapper {
    private final File file;

    public FileWrapper(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
