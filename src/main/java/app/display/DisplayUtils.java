/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel: 16 dp at
 * density 2.0 gives 32 px.
 */
package app.display;

import android.content.res.Resources;

/**
 * Density conversions for views sized in code.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
