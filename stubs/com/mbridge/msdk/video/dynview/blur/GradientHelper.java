// Stand-in for the Mintegral SDK's gradient background of an end card button.
package com.mbridge.msdk.video.dynview.blur;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public final class GradientHelper {
    private GradientHelper() {
    }

    /** A rounded gradient with a stroke; colors that do not parse leave the view as it is. */
    public static void applyGradient(TextView view, float strokeWidth, float cornerRadius, String strokeColor, String[] colors,
                                     GradientDrawable.Orientation orientation) {
        try {
            int[] parsed = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                parsed[i] = Color.parseColor(colors[i]);
            }
            GradientDrawable drawable = new GradientDrawable(orientation, parsed);
            drawable.setCornerRadius(cornerRadius);
            drawable.setStroke((int) strokeWidth, Color.parseColor(strokeColor));
            view.setBackground(drawable);
        } catch (IllegalArgumentException ignored) {
        }
    }
}
