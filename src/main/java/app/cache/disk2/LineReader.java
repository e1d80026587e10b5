package app.cache.disk2;

import app.strings.StringDecryptor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * A simple reader class that provides a method to read a single line of text from a byte stream.
 */
public class LineReader implements Closeable {
    public int pos;
    public int end;
    public final InputStream inputStream;
    public final Charset charset;
    public byte[] buf;

    /**
     * Constructs a new {@code LineReader} with the specified charset and the default capacity.
     *
     * @param in the {@code InputStream} to read data from.
     * @param charset the charset used to decode data, must be {@link IoUtil#UTF_8}
     * @throws NullPointerException if {@code charset} is null.
     * @throws IllegalArgumentException if {@code charset} is not {@link IoUtil#UTF_8}.
     */
    public LineReader(InputStream in, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }

        if (!charset.equals(IoUtil.UTF_8)) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        inputStream = in;
        this.charset = charset;
        // Allocate 8 KB buffer.
        buf = new byte[8192];
    }

    /**
     * Reads the next line of text from the underlying stream. A line is represented by zero or more characters
     * followed by {@code '\n'}, or by {@code '\r\n'}.
     *
     * @return the line read, without its terminator.
     * @throws EOFException if the end of the stream is reached before a line terminator.
     * @throws IOException if a problem occurs reading from this reader.
     */
    public String readLine() throws IOException {
        // Read into an internal buffer, scanning as many lines
        // as possible before refilling it.
        synchronized (inputStream) {
            if (buf == null) {
                throw new IOException(StringDecryptor.decrypt(""));
            }

            // Are there buffered characters?
            if (pos >= end) {
                fillBuffer();
            }
            // Search for LF character.
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    String res;
                    if (i != pos && buf[i - 1] == '\r') {
                        res = new String(buf, pos, i - 1 - pos, charset.name());
                    } else {
                        res = new String(buf, pos, i - pos, charset.name());
                    }
                    pos = i + 1;
                    return res;
                }
            }

            // Did not find LF character in the buffer: keep filling the buffer.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    int length = count > 0 && buf[count - 1] == '\r'
                            ? count - 1
                            : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unfilled.
                end = -1;
                fillBuffer();
                // Check the LF char again.
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (inputStream) {
            if (buf != null) {
                buf = null;
                inputStream.close();
            }
        }
    }

    /* Read new bytes from the underlying stream. */
    public final void fillBuffer() throws IOException {
        int result = inputStream.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }
}
