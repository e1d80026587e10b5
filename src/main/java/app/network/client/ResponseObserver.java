/*
 * Observer for one ApiCall whose callbacks do nothing by default; parseResponse, called by
 * CallObservable off the main thread, decrypts the body and deserializes it into result.
 */
package app.network.client;

import android.util.Base64;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import brameno.library.base.MyApplication;
import brameno.library.network.response.BaseResponse;

import retrofit2.Response;

import app.device2.AppConstants;
import app.security.Decryptor;

public abstract class ResponseObserver<D, R extends Response, T extends BaseResponse>
        extends DisposableObserver<R> {

    public T result;
    public String rawJson;

    @Override
    public void onNext(@NonNull R response) {

    }

    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }

    /**
     * Nothing is parsed when getResultClass returns null, leaving result and rawJson untouched.
     */
    public void parseResponse(@NonNull D data, @NonNull R response) throws Exception {
        if (getResultClass() != null) {
            String plaintext = null;
            String body = response.body().toString();
            String TRANSFORMATION = AppConstants.cipherTransformation;
            byte[] encryptedText = Base64.decode(body, Base64.NO_WRAP);
            // The decoded body must hold a 16-byte IV plus at least one byte; for 48 bytes, bytes
            // 0 to 15 are the IV and 16 to 47 the ciphertext.
            if (encryptedText.length >= 16 + 1) {
                byte[] iv = Arrays.copyOfRange(encryptedText, 0, 16);
                byte[] cipherText = Arrays.copyOfRange(encryptedText, 16, encryptedText.length);
                try {
                    Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                    SecretKeySpec secretKeySpec = new SecretKeySpec(AppConstants.secretKey.getBytes(Decryptor.decrypt("")), AppConstants.keyAlgorithm);
                    // Only the first block-size bytes of the IV array are used, which is all 16
                    // for a 16-byte block cipher.
                    cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv, 0, cipher.getBlockSize()));
                    byte[] plainText = cipher.doFinal(cipherText);
                    plaintext = new String(plainText);

                } catch (Throwable e) {
                }
            }
            // If the body was too short or decryption threw, plaintext is still null here and Gson
            // returns null, so result ends up null.
            rawJson = plaintext;
            result = (T) MyApplication.getGson().fromJson(rawJson, getResultClass());
        }
    }

    public abstract Class<?> getResultClass();
}
