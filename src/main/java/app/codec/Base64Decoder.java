package app.codec;

/**
 * Lookup tables of AppUtils.base64Decode: the value of each Base64 character, -1 for a character
 * that is skipped and -2 for the padding character '='.
 */
public final class Base64Decoder {
    public static final int[] decodeTable = table("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
    public static final int[] urlSafeDecodeTable = table("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");

    private Base64Decoder() {
    }

    private static int[] table(String alphabet) {
        int[] table = new int[256];
        java.util.Arrays.fill(table, -1);
        for (int i = 0; i < alphabet.length(); i++) {
            table[alphabet.charAt(i)] = i;
        }
        table['='] = -2;
        return table;
    }
}
