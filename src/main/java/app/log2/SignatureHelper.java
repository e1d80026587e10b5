/*
 * Produces a string of digests of the app's signing certificates. getSignatureHash reads the
 * package signatures, hashes each one through digestSignature and joins the results with a
 * decrypted separator. Lists are kept in signatureCache per key, and any stored list, even an
 * empty one left by a failure, is reused on later calls. Errors are logged through
 * Logger2.errorMessage instead of thrown.
 */
package app.log2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.strings.StringDecryptor;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取应用签名摘要，按算法缓存
 */
public class SignatureHelper {
    /**
     * Keyed by the algorithm string, with each value holding one hex digest per signature; it is a
     * plain HashMap with no locking.
     */
    public static HashMap<String, ArrayList<String>> signatureCache = new HashMap<>();

    public static String getSignatureHash(Context context) {
        StringBuilder result = new StringBuilder();
        String algorithm = StringDecryptor.decrypt("");

        ArrayList<String> signatureList = null;

        if (context != null) {
            String packageName = context.getPackageName();
            if (packageName != null) {
                if (signatureCache.get(algorithm) != null) {
                    signatureList = signatureCache.get(algorithm);
                } else {
                    signatureList = new ArrayList<>();
                    Signature[] signatures = null;

                    try {
                        // If this lookup fails, signatures stays null, the loop below throws and
                        // is caught, and an empty list is cached.
                        signatures = context.getPackageManager().getPackageInfo(
                                packageName, PackageManager.GET_SIGNATURES).signatures;
                    } catch (Exception e) {
                        Logger2.errorMessage(e.toString());
                    }

                    try {
                        for (Signature signature : signatures) {
                            // Starts from a decrypted default, which is added unchanged when the
                            // algorithm matches none of the three names.
                            String hash = StringDecryptor.decrypt("");
                            if (StringDecryptor.decrypt("").equals(algorithm)) {
                                hash = digestSignature(signature, StringDecryptor.decrypt(""));
                            } else if (StringDecryptor.decrypt("").equals(algorithm)) {
                                hash = digestSignature(signature, StringDecryptor.decrypt(""));
                            } else if (StringDecryptor.decrypt("").equals(algorithm)) {
                                hash = digestSignature(signature, StringDecryptor.decrypt(""));
                            }
                            signatureList.add(hash);
                        }
                    } catch (Exception e) {
                        Logger2.errorMessage(e.toString());
                    }
                    signatureCache.put(algorithm, signatureList);
                }
            }
        }

        // Puts the separator only between items. For example, [A, B] gives A, separator, B, and an
        // empty or missing list gives "".
        if (signatureList != null && signatureList.size() != 0) {
            for (int i = 0; i < signatureList.size(); i++) {
                result.append(signatureList.get(i));
                if (i < signatureList.size() - 1) {
                    result.append(StringDecryptor.decrypt(""));
                }
            }
        }

        return result.toString();
    }

    /**
     * get signature digest
     *
     * @param signature 签名
     * @param algorithm 摘要算法名
     * @return 以分隔符连接的大写十六进制摘要
     */
    public static String digestSignature(Signature signature, String algorithm) {
        byte[] signBytes = signature.toByteArray();
        String result = StringDecryptor.decrypt("");

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            if (messageDigest != null) {
                signBytes = messageDigest.digest(signBytes);
                StringBuilder sb = new StringBuilder();
                for (byte aByte : signBytes) {
                    // OR-ing with 0x100 forces three hex digits, so substring(1,3) keeps a leading
                    // zero. For example, byte 0x0a gives "10a", then "0a", then "0A".
                    sb.append(Integer.toHexString((aByte & 0xff) | 0x100).substring(1, 3).toUpperCase());
                    sb.append(StringDecryptor.decrypt(""));
                }

                // Drops the last character of the built string, which was appended after the final
                // byte. On an exception, result keeps its decrypted default.
                result = sb.substring(0, sb.length() - 1).toString();
            }
        } catch (Exception e) {
            Logger2.errorMessage(e.toString());
        }
        return result;
    }
}
