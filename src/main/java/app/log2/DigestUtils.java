/*
 * Hashes a file's bytes or a string's encoded bytes with a MessageDigest whose algorithm name
 * comes from StringDecryptor, then renders the digest as lowercase hex through toHex. Both digest
 * methods catch every Throwable and return null instead, so null is the only failure signal
 * callers see.
 */
package app.log2;

import app.strings.StringDecryptor;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
 * 计算文件与文本的摘要
 */
public class DigestUtils {

    /**
     * Indexed by a 4-bit value from 0 to 15, giving the lowercase hex character for it.
     */
    public static final char[] HEX_DIGITS = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /** 计算文件的摘要
     * @param file 目标文件
     * @return 返回文件摘要，失败时为 null
     */
    public static String digestFile(File file) {
        FileInputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decrypt(""));
            if (digest == null) {
                return null;
            }
            in = new FileInputStream(file);
            // The fixed 8 KiB buffer keeps memory flat whatever the file size, and only the c
            // bytes actually read are fed to update.
            byte[] buffer = new byte[8 * 1024];
            int c;
            while ((c = in.read(buffer, 0, buffer.length)) > 0) {
                digest.update(buffer, 0, c);
            }

            return DigestUtils.toHex(digest.digest());
        } catch (Throwable t) {
        } finally {
            // Runs on success and failure alike, and a close error is ignored so it cannot replace
            // the computed result.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    /** 计算文本的摘要
     * @param text 实际的文本内容
     * @return 返回文本摘要，为空或失败时为 null
     */
    public static String digestString(String text) {
        try {
            if (text == null || text.length() == 0) {
                return null;
            }

            MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decrypt(""));
            digest.update(text.getBytes(StringDecryptor.decrypt("")));

            return DigestUtils.toHex(digest.digest());
        } catch (Throwable t) {

        }
        return null;
    }

    /** 转化成16进制的字符串
     * @param in 输入的 byte 数组
     * @return 返回结果
     */
    public static String toHex(byte[] in) {
        if (in == null) {
            throw new NullPointerException(StringDecryptor.decrypt(""));
        }

        int offset = 0, len = in.length;
        if (offset + len > in.length) {
            throw new IndexOutOfBoundsException();
        }

        char[] out = new char[len * 2];
        for (int i = 0, j = 0; i < len; i++) {
            // Masking turns the signed byte into 0..255. For example, byte 0x3a gives v>>4 = 3 and
            // v&0xf = 10, writing "3a", and byte -1 gives 255, writing "ff".
            int v = in[i + offset] & 0xff;
            out[j++] = HEX_DIGITS[v >> 4];
            out[j++] = HEX_DIGITS[v & 0xf];
        }
        return new String(out, 0, out.length);
    }
}
