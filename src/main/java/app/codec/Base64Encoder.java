package app.codec;

import android.util.Base64;

/**
 * State of AppUtils.base64Encode: the alphabet and line rules taken from the android.util.Base64
 * flags, the output buffer, the bytes left over from an earlier call and the line-group count.
 */
public final class Base64Encoder {
    private static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
    private static final byte[] URL_SAFE_ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes();
    /** Groups of four characters on one line (76 characters). */
    private static final int LINE_GROUPS = 19;

    public final boolean padding;
    public final boolean newline;
    public final boolean carriageReturn;
    public final byte[] alphabet;
    public final byte[] tail;
    public byte[] output;
    public int outputLength;
    public int tailLength;
    public int count;

    public Base64Encoder(int flags, byte[] output, byte[] tail) {
        this.output = output;
        this.padding = (flags & Base64.NO_PADDING) == 0;
        this.newline = (flags & Base64.NO_WRAP) == 0;
        this.carriageReturn = (flags & Base64.CRLF) != 0;
        this.alphabet = (flags & Base64.URL_SAFE) == 0 ? ALPHABET : URL_SAFE_ALPHABET;
        this.tail = tail != null ? tail : new byte[2];
        this.tailLength = 0;
        this.count = newline ? LINE_GROUPS : -1;
    }
}
