/*
 * Hashes a string and renders the digest bytes as lowercase hex text. hash picks the digest
 * algorithm and character encoding through StringDecryptor, then passes the raw digest to toHex.
 * hash returns null instead of throwing when input is empty or anything fails.
 */
package app.image;

import app.strings.StringDecryptor;

import java.security.MessageDigest;

/**
 * 摘要工具
 */
public class DigestUtil {

    // 计算摘要并转为十六进制字符串，失败时返回 null
    public static String hash(String password) {
        // Stays null for null or zero-length input and whenever any exception is caught below, so
        // callers must handle a null result.
        String result = null;
        try {
            // 非空判断
            if (password != null && password.length() != 0) {
                MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decrypt(""));
                digest.update(password.getBytes(StringDecryptor.decrypt("")));
                result = toHex(digest.digest());
            }
        } catch (Exception e) {
            // 出错时返回 null
        }
        return result;
    }

    /**
     * 将二进制数据转换为十六进制字符串表示<br/> 如果给定的数据为 null 抛出 NullPointerException
     *
     * @param data 要转换的数据
     * @return 返回转换后的十六进制字符串
     */
    public static String toHex(byte[] data) {
        if (data == null) {
            throw new NullPointerException(StringDecryptor.decrypt(""));
        }
        int len = data.length;
        if ((0 + len) > data.length) {
            throw new IndexOutOfBoundsException();
        }
        char[] out = new char[len * 2];

        int idx = 0;
        for (int i = 0; i < len; i++) {
            // Masking with 0xFF turns a negative byte into 0..255, e.g. byte -1 becomes 255 and
            // maps to "ff" rather than a negative index.
            int value = data[i + 0] & 0xFF;
            // For value 0xA5 (165), 165 >> 4 is 10, which gives 'a'; 165 & 0x0F is 5, which gives
            // '5'; so the pair is "a5" and the output is twice the input length.
            out[idx++] = HEX_DIGITS[value >> 4];// 高位字符
            out[idx++] = HEX_DIGITS[value & 0x0F];// 低位字符
        }

        return new String(out, 0, out.length);
    }
    // 十六进制字符（小写）
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
}
