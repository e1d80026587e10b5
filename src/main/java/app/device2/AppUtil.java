package app.device2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.hd.movies.vidman.movcy.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.log2.AppUtils;
import app.security.Decryptor;
import brameno.library.widget.exoplayer.AnimationUtils;

/**
 * The app's helpers for widgets, windows, stored text and the server's encoded payloads.
 */
public final class AppUtil {
    private static Typeface appFont;

    private AppUtil() {
    }

    /** Gives a text widget the app's font (kantumruy), keeping its bold or italic style. */
    public static void applyFontToView(TextView view) {
        if (view.isInEditMode()) {
            return;
        }
        if (appFont == null) {
            try {
                appFont = ResourcesCompat.getFont(view.getContext(), R.font.kantumruy_regular);
            } catch (Exception ignored) {
                return;
            }
        }
        Typeface current = view.getTypeface();
        view.setTypeface(appFont, current == null ? Typeface.NORMAL : current.getStyle());
    }

    /** Shows or hides the view with a fade (and a scale for SCALE_AND_ALPHA), then runs onEnd. */
    public static void animateView(final View view, AnimationUtils.Type type, final boolean show,
                                   long duration, long delay, final Runnable onEnd) {
        view.animate().cancel();
        if (show) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            if (type == AnimationUtils.Type.SCALE_AND_ALPHA) {
                view.setScaleX(0.8f);
                view.setScaleY(0.8f);
            }
        }
        float scale = type == AnimationUtils.Type.SCALE_AND_ALPHA && !show ? 0.8f : 1f;
        view.animate().alpha(show ? 1f : 0f).scaleX(scale).scaleY(scale)
                .setDuration(duration).setStartDelay(delay)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (!show) {
                            view.setVisibility(View.GONE);
                        }
                        if (onEnd != null) {
                            onEnd.run();
                        }
                    }
                }).start();
    }

    /** Lets the activity's window use the whole screen, under the status bar. */
    public static void configureWindow(Activity activity) {
        if (activity != null) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Keeps the activity in its current orientation until the orientation is reset. */
    public static void lockOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    /** Before Android O there is no system page for one app's notifications: the vendor's page is used. */
    public static boolean usesVendorSettings() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    public static String readString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static String getString(Context context, String key) {
        return readString(context, key);
    }

    public static void saveString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void writeString(Context context, String key, String value) {
        saveString(context, key, value);
    }

    /** Deletes a text file that AppUtils.readStoredText reads. */
    public static boolean deleteStoredText(Context context, String filename) {
        return new File(context.getFilesDir().getAbsolutePath() + Decryptor.decrypt("") + filename).delete();
    }

    /** Base64 text to the UTF-8 string it holds. */
    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** Decrypts a payload of the server: Base64 of a 16-byte IV followed by the AES cipher text. */
    public static String decryptPayload(String payload) throws Exception {
        byte[] data = Base64.decode(payload, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(AppConstants.cipherTransformation);
        SecretKeySpec key = new SecretKeySpec(AppConstants.secretKey.getBytes(StandardCharsets.UTF_8), AppConstants.keyAlgorithm);
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, 16));
        return new String(cipher.doFinal(Arrays.copyOfRange(data, 16, data.length)), StandardCharsets.UTF_8);
    }

    /** An icon tinted with the color, as text to append after a label. */
    public static CharSequence getTintedIcon(Context context, int drawableRes, int color) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, color);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableString text = new SpannableString(" ");
        text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static CharSequence createTintedIconSpan(Context context, int drawableRes, int colorRes) {
        return getTintedIcon(context, drawableRes, ContextCompat.getColor(context, colorRes));
    }

    /** Tells that there is no connection to the internet. */
    public static void showNetworkError(Context context) {
        AppUtils.createStyledDialog(context)
                .title(R.string.no_internet_title)
                .content(R.string.no_internet_desc)
                .positiveText(R.string.ok)
                .show();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + ".app_store", Context.MODE_PRIVATE);
    }
}
