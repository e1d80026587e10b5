// Stand-in for the Pangle video proxy's cache file: random access to a cache file, with its own error type.
package com.bykv.vk.openvk.component.video.proxy;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessCache {
    private final RandomAccessFile file;

    /** Opens the file; a mode the platform does not know (the SDK's are hidden) opens it for reading and writing. */
    public RandomAccessCache(File file, String mode) throws FileException {
        String m = "r".equals(mode) || "rw".equals(mode) || "rws".equals(mode) || "rwd".equals(mode) ? mode : "rw";
        try {
            this.file = new RandomAccessFile(file, m);
        } catch (IOException e) {
            throw new FileException(e);
        }
    }

    public void seek(long position) throws FileException {
        try {
            file.seek(position);
        } catch (IOException e) {
            throw new FileException(e);
        }
    }

    public void setLength(long length) throws FileException {
        try {
            file.setLength(length);
        } catch (IOException e) {
            throw new FileException(e);
        }
    }

    public void write(byte[] buffer, int offset, int length) throws FileException {
        try {
            file.write(buffer, offset, length);
        } catch (IOException e) {
            throw new FileException(e);
        }
    }

    public int read(byte[] buffer) throws FileException {
        try {
            return file.read(buffer);
        } catch (IOException e) {
            throw new FileException(e);
        }
    }

    public void close() {
        try {
            file.close();
        } catch (IOException ignored) {
        }
    }

    public static class FileException extends Exception {
        public FileException(Throwable cause) {
            super(cause);
        }
    }
}
