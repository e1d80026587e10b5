package com.facebook.cinemax.request;

import com.safedk.android.internal.partials.FacebookNetworkBridge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.device2.Logger2;

public class RequestUtil {
    public static String doRequest(final String url) {
        try {
            //Open a URL Connection
            URL u = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) u.openConnection();
            if (FacebookNetworkBridge.httpUrlConnectionGetResponseCode(conn) != HttpURLConnection.HTTP_OK) {
                return null;
            }

            InputStream stream = FacebookNetworkBridge.urlConnectionGetInputStream(conn);
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            for(;;) {
                int current = stream.read();
                if (current == -1) {
                    break;
                }
                result.write(current);
            }
            String done = new String(result.toByteArray());
            Logger2.logError(done);
            return done;

        }  catch (IOException e) {
            Logger2.logThrowable(e);
            return null;
        }
    }

}
