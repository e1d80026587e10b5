/*
 * Answers each request with a locally built 400 response when either of two system-property pairs
 * is set, meaning a non-empty value alongside a number above zero; otherwise the request continues
 * down the OkHttp chain.
 */
package app.network.api;

import android.text.TextUtils;

import java.io.IOException;

import app.strings.StringDecryptor;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Menolak request dengan respons 400 jika salah satu pasangan properti sistem
 * (nilai tidak kosong dan angka lebih dari 0) terisi.
 */
public class PropertyBlockInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();

        final String firstValue = System.getProperty(StringDecryptor.decrypt(""));
        String firstNumberStr = System.getProperty(StringDecryptor.decrypt(""));
        if (firstNumberStr == null) {
            firstNumberStr = StringDecryptor.decrypt("");
        }
        // A missing property falls back to the decrypted default, and Integer.parseInt throws out
        // of intercept if the resulting text is not a plain integer.
        final int firstNumber = Integer.parseInt(firstNumberStr);

        final String secondValue = System.getProperty(StringDecryptor.decrypt(""));
        String secondNumberStr = System.getProperty(StringDecryptor.decrypt(""));
        if (secondNumberStr == null) {
            secondNumberStr = StringDecryptor.decrypt("");
        }
        final int secondNumber = Integer.parseInt(secondNumberStr);

        boolean blocked = false;
        // Both parts of a pair must hold, so a non-empty value with number 0 does not block, and
        // neither does number 5 with an empty value.
        if (
                (!TextUtils.isEmpty(firstValue) && firstNumber > 0)
                        || (!TextUtils.isEmpty(secondValue) && secondNumber > 0)
        ) {
            blocked = true;
        }

        if (blocked) {
            // The built response never reaches the network, so callers see an unsuccessful 400
            // with an empty body.
            return new Response.Builder()
                    .protocol(Protocol.HTTP_1_1)
                    .code(400)
                    .request(request)
                    .message("")
                    .body(ResponseBody.create(MediaType.parse(StringDecryptor.decrypt("")), ""))
                    .build();
        }

        return chain.proceed(request);
    }

}
