// Stand-in for the APM crash SDK's plain request body stream.
package com.ralnevan.insight.upload;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PlainOutputStream extends FilterOutputStream {
    public PlainOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }

    public void finishUpload() throws IOException {
        out.flush();
    }
}
