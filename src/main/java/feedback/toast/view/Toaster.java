/*
 * Builds a Toast whose view is a TextView styled from the static fields, and wraps it so that show
 * can cancel whatever any Toaster showed last. The static fields are read on each makeText call,
 * so a change to them affects only toasts built afterwards.
 */
package feedback.toast.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * The app's toasts, in the font and size the app sets up (MyApplication sets the KH font here), with the
 * app icon before the text when asked. Without allowQueue a new toast replaces the one on screen.
 */
public class Toaster {
    public static Typeface typeface = null;
    /**
     * Scaled pixels, so the size follows the user's font scale.
     */
    public static int textSize = 16;
    public static boolean tintIcon = true;
    public static boolean allowQueue = true;
    /**
     * Shared by every Toaster; show overwrites it even when nothing is cancelled.
     */
    private static Toast lastToast = null;

    public final Toast toast;

    private Toaster(Toast toast) {
        this.toast = toast;
    }

    public static Toaster makeText(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration, false);
    }

    public static Toaster makeText(Context context, CharSequence text, int duration, boolean withIcon) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setBackgroundColor(0xE0323232);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels, truncated by the cast: density 2.625 gives 31.5, stored as 31. The same
        // value also spaces the icon from the text.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        if (withIcon) {
            Drawable icon = ContextCompat.getDrawable(context, context.getApplicationInfo().icon);
            if (icon != null) {
                if (tintIcon) {
                    // mutate gives this drawable its own state, so tinting it does not change the
                    // same icon where it is used elsewhere.
                    icon = icon.mutate();
                    icon.setTint(Color.WHITE);
                }
                view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                view.setCompoundDrawablePadding(padding);
            }
        }
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(duration);
        toast.setView(view);
        return new Toaster(toast);
    }

    public void show() {
        // Cancelling before showing leaves only the newest toast on screen.
        if (!allowQueue && lastToast != null) {
            lastToast.cancel();
        }
        lastToast = toast;
        toast.show();
    }
}
