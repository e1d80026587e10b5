// Stand-in for the Pangle SDK's HTTP response body.
package app.http.core;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class ResponseBody implements Closeable {
    public final long contentLength;
    public final InputStream stream;

    public ResponseBody(MediaType mediaType, long contentLength, InputStream stream) {
        this.contentLength = contentLength;
        this.stream = stream;
    }

    public long contentLength() {
        return contentLength;
    }

    public InputStream byteStream() {
        return stream;
    }

    public String string() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        try {
            while ((n = stream.read(buffer)) != -1) out.write(buffer, 0, n);
        } finally {
            close();
        }
        return out.toString("UTF-8");
    }

    @Override
    public void close() {
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
