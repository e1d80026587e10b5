// Stand-in for the Mintegral SDK's file scrambler: XORs the file's bytes in place with a fixed key byte.
package com.mbridge.msdk.foundation.tools;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileEncryptor {
    private static final int KEY = 0x5A;

    public interface Callback {
        void onEncryptSuccess();

        void onEncryptFail(String message);
    }

    private FileEncryptor() {
    }

    public static void encrypt(String path, Callback callback) {
        try (RandomAccessFile file = new RandomAccessFile(new File(path), "rw")) {
            byte[] data = new byte[(int) file.length()];
            file.readFully(data);
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ KEY);
            }
            file.seek(0);
            file.write(data);
            if (callback != null) {
                callback.onEncryptSuccess();
            }
        } catch (IOException | RuntimeException e) {
            if (callback != null) {
                callback.onEncryptFail(e.getMessage());
            }
        }
    }
}
