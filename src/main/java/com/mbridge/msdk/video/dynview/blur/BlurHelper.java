/*
 * Makes a Gaussian-blurred copy of a bitmap with the RenderScript blur intrinsic, through one
 * process-wide instance. It also has a helper that fills a small bitmap with one of two parsed
 * colors, chosen by a layout type. Callers get the instance from getInstance and pass an already
 * decoded bitmap to blur. Each blur call builds its own RenderScript context and destroys it, so
 * calls share no RenderScript state.
 */
package com.mbridge.msdk.video.dynview.blur;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.DeviceInfoManager;

import app.strings.StringDecryptor;

public class BlurHelper {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile BlurHelper instance;

    /**
     * The unsynchronized first check skips the lock once the instance exists. The second check
     * inside the lock stops two racing threads from each creating an instance.
     */
    public static BlurHelper getInstance() {
        if (instance == null) {
            synchronized (BlurHelper.class) {
                if (instance == null) {
                    instance = new BlurHelper();
                }
            }
        }
        return instance;
    }

    private static Bitmap createColorBitmap(int layoutType) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_4444);

            if (layoutType == 1) {
                bitmap.eraseColor(Color.parseColor(StringDecryptor.decrypt("")));
            } else {
                bitmap.eraseColor(Color.parseColor(StringDecryptor.decrypt("")));
            }
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    // The radius argument is ignored; a fixed blur radius of 18 is applied.
    public final Bitmap blur(Bitmap input, int radius) {
        try {
            RenderScript rs;
            Allocation input2;
            Allocation output;
            ScriptIntrinsicBlur scriptIntrinsicBlur;

            // The output has the input's width and height in ARGB_8888, which matches the U8_4
            // element the intrinsic is created with.
            final Bitmap bitmap = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
            rs = RenderScript.create(DeviceInfoManager.getInstance().getContext());
            scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            input2 = Allocation.createFromBitmap(rs, input);
            output = Allocation.createFromBitmap(rs, bitmap);
            scriptIntrinsicBlur.setRadius(18f);
            scriptIntrinsicBlur.setInput(input2);
            scriptIntrinsicBlur.forEach(output);
            output.copyTo(bitmap);
            rs.destroy();
            return bitmap;
        } catch (Throwable e) {
            return null;
        }
    }
}
