// Stand-in for the Pangle SDK's CryptoUtils.
package lib.crypto;

public class CryptoUtils {
}
