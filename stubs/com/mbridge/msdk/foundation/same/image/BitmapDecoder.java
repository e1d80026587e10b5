// Stand-in for the Mintegral SDK's image file decoder.
package com.mbridge.msdk.foundation.same.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /** Decodes the image file; null when the file is missing or not an image. */
    public static Bitmap decode(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
