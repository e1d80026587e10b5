// Stand-in for AppLovin's content provider helper: saves a bitmap as a JPEG in the app's cache and gives its
// URI (for sharing a debugger screenshot).
package com.applovin.impl.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class AppLovinContentProviderUtils {
    private static volatile Context context;

    /** The app context the files are saved under (set when the SDK core starts). */
    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Uri cacheJPEGImageWithFileName(Bitmap bitmap, String fileName) {
        Context ctx = context;
        if (ctx == null || bitmap == null) return null;
        File file = new File(ctx.getCacheDir(), (fileName == null || fileName.isEmpty() ? "screenshot" : fileName) + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Uri.fromFile(file);
        } catch (Exception e) {
            return null;
        }
    }
}
