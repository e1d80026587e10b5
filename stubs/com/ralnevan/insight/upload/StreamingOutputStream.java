// Stand-in for the APM crash SDK's gzip request body stream.
package com.ralnevan.insight.upload;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class StreamingOutputStream extends GZIPOutputStream {
    public StreamingOutputStream(OutputStream out) throws IOException {
        super(out);
    }

    public void flushStream() throws IOException {
        flush();
    }

    public void finishStream() throws IOException {
        finish();
        out.flush();
    }
}
