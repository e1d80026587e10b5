package app.device2;

/**
 * Constants of the movie backend's encrypted replies (read by ResponseObserver): the cipher
 * transformation, the shared key and the key's algorithm. Each reply is Base64 of a 16-byte IV
 * followed by the cipher text.
 */
public final class AppConstants {
    public static final String cipherTransformation = "AES/CBC/PKCS5Padding";
    public static final String secretKey = "m0vcyR3plyK3y016";
    public static final String keyAlgorithm = "AES";

    private AppConstants() {
    }
}
