/*
 * Checks that signed purchase data carries a valid signature for a given public key. The key is
 * Base64-decoded and built from an X.509 encoding, and the signature is Base64-decoded. Both then
 * feed a java.security Signature verifier over the data's bytes, and the algorithm names come from
 * StringDecryptor.
 */
package billing;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import app.strings.StringDecryptor;

public class Security {

    public static final String KEY_FACTORY_ALGORITHM = StringDecryptor.decrypt("");

    public static final String SIGNATURE_ALGORITHM = StringDecryptor.decrypt("");

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        // Any null or empty argument fails verification before any decoding is tried.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }

        PublicKey key = null;
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            key = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is a platform problem rather than bad input, so it is rethrown
            // unchecked.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = StringDecryptor.decrypt("") + e;
            // A malformed key becomes an IOException that carries the original exception's text. A
            // caller can therefore tell a bad key apart from a bad signature, which only returns
            // false.
            throw new IOException(msg);
        }

        byte[] signatureBytes;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, and the catch
            // below treats that as an invalid signature.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }

        try {
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(key);
            sig.update(signedData.getBytes());
            if (!sig.verify(signatureBytes)) {
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) { }

        // Reached only when the verifier rejects the key or the signature data.
        return false;
    }
}
