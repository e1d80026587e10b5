// Stand-in for the Mintegral SDK's blurred end card background: the first cached ad image, blurred, behind the card.
package com.mbridge.msdk.video.dynview.blur.background;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.mbridge.msdk.video.dynview.DynViewData;
import com.mbridge.msdk.video.dynview.blur.BlurHelper;

import java.util.Map;

public final class BlurManager {
    private static final BlurManager INSTANCE = new BlurManager();
    private Bitmap background;

    public static BlurManager getInstance() {
        return INSTANCE;
    }

    public void applyBlur(Map<String, Bitmap> bitmaps, DynViewData data, View view) {
        for (Bitmap bitmap : bitmaps.values()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                background = BlurHelper.getInstance().blur(bitmap, 0);
                if (background != null) {
                    view.setBackground(new BitmapDrawable(view.getResources(), background));
                }
                return;
            }
        }
    }

    public void release() {
        if (background != null && !background.isRecycled()) {
            background.recycle();
        }
        background = null;
    }
}
