// Stand-in for the APM crash SDK's DigestPrintWriter: prints a stack trace while hashing the lines its listener accepts.
package com.ralnevan.insight.util2;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.security.MessageDigest;

public class DigestPrintWriter extends PrintWriter {
    private final MessageDigest digest;
    private final DigestListener listener;

    public DigestPrintWriter(OutputStream out, MessageDigest digest, DigestListener listener) {
        super(out);
        this.digest = digest;
        this.listener = listener;
    }

    @Override
    public void println(Object line) {
        println(String.valueOf(line));
    }

    @Override
    public void println(String line) {
        super.println(line);
        if (digest != null && (listener == null || listener.accept(line))) {
            digest.update(String.valueOf(line).getBytes());
        }
    }

    /** Decides which printed lines go into the digest; by default all. */
    public static class DigestListener {
        public boolean accept(String content) {
            return true;
        }
    }
}
