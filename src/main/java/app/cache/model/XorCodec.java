package app.cache.model;

public class XorCodec {

    public String key;
    public String contentType;
    public String checksum;
    public String mimeType;

    public String url;
    public String path;

    // XORs every character with its index.
    public static String xorTransform(String in) {
        char[] arr = in.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            arr[i] = (char) (arr[i] ^ i);
        }
        return new String(arr);
    }
}
