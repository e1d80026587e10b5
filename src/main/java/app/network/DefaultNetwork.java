/*
 * Fetches a URL over HttpURLConnection and returns the whole body as a byte array wrapped in a
 * NetworkResponse. The request method, log tag and log text come from StringDecryptor. Malformed
 * URLs and I/O errors are caught and logged, and they yield status 0 and a null body instead of
 * throwing.
 */
package app.network;

import app.strings.StringDecryptor;
import app.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 网络请求实现
 */
public class DefaultNetwork implements app.NetworkEngine {

    @Override
    public app.ImageResponse execute(final app.Request input) {
        // On success this initial value is what the response carries as its message; on a caught
        // failure it is replaced by the exception message.
        String message = StringDecryptor.decrypt("");
        byte[] body = null;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        int statusCode = 0;
        try {
            // The input must be a NetworkRequest; any other Request type causes a
            // ClassCastException, which the catches below do not handle.
            URL url = new URL(((NetworkRequest) input).url);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod(StringDecryptor.decrypt(""));
            // Both timeouts are 5 * 1000 ms, i.e. 5 seconds for connecting and 5 seconds between
            // reads.
            urlConnection.setConnectTimeout(5 * 1000);
            urlConnection.setReadTimeout(5 * 1000);
            // 连接
            urlConnection.connect();
            // 得到输入流
            inputStream = urlConnection.getInputStream();
            // The body is copied in 1024-byte chunks until read returns -1, so it is held fully in
            // memory.
            byte[] buffer = new byte[1024];
            int len = 0;
            outputStream = new ByteArrayOutputStream();
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            // Set only after the whole body has been read. An HTTP error status makes
            // getInputStream throw IOException, leaving the code at 0.
            statusCode = 200;
            body = outputStream.toByteArray();

        } catch (MalformedURLException e) {
            android.util.Log.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e.getMessage());
            message = e.getMessage();
        } catch (IOException e) {
            android.util.Log.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e.getMessage());
            message = e.getMessage();
        } finally {
            // Runs on success and failure alike; either stream may still be null if the failure
            // came before it was opened.
            AppUtils.closeQuietly(inputStream);
            AppUtils.closeQuietly(outputStream);
        }

        // Response headers are not collected, so headers is always null here.
        return new NetworkResponse<byte[]>(statusCode, body, message, null);
    }
}
