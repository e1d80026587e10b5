/*
 * Sends a byte body to a URL in one blocking request and returns the reply as text. A 200 reply is
 * read line by line, and the lines are joined without their terminators. Any other status is put
 * into the result through a decrypted format string. Any exception, including a malformed URL,
 * gives an empty string. The request method, one header name and value, and the charset all come
 * from decrypted strings.
 */
package app.net.http;

import app.strings.StringDecryptor;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpPoster {
    public static String post(String str, byte[] body) {
        URL url = null;
        try {
            // A malformed URL leaves url null, so its first use below throws and the method
            // returns an empty string.
            url = new URL(str);
        } catch (Throwable ignored) {
        }
        String headerValue = StringDecryptor.decrypt("");
        String result = "";
        try {
            // The protocol comparison result is not used.
            StringDecryptor.decrypt("").equals(url.getProtocol().toLowerCase());
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestProperty(StringDecryptor.decrypt(""), headerValue);
            // Connecting may take up to 10 seconds, and each read may take up to 5 seconds.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod(StringDecryptor.decrypt(""));
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(body);
            outputStream.flush();
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == 200) {
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StringDecryptor.decrypt("")));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                inputStream.close();
                outputStream.close();
                return sb.toString();
            }
            result = String.format(StringDecryptor.decrypt(""), Integer.valueOf(responseCode));
        } catch (Throwable ignored) {
        }
        return result;
    }
}
