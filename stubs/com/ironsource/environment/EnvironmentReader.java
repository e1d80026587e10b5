// Stand-in for ironSource's stream and connection readers.
package com.ironsource.environment;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class EnvironmentReader {
    /** The whole stream as UTF-8 text. */
    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    /** The device's connection type ("wifi", "cellular", "ethernet" or "none"). */
    public static String readAppInfo(Context context) {
        return com.ironsource.c.a.a(context);
    }
}
